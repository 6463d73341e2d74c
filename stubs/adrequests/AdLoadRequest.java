// Stand-in for Google Mobile Ads AdRequest (app-open load name); the same request as X0.g_2.
package adrequests;

public class AdLoadRequest extends X0.g_2 {
    public AdLoadRequest(X0.f_2 builder) { super(builder); }
}
