// Stand-in for Google Mobile Ads AdRequest.
package X0;

public class g_2 {
    public final f_2 internalRequest;

    public g_2(f_2 builder) { this.internalRequest = builder; }
}
