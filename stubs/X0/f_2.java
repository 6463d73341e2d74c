// Stand-in for Google Mobile Ads AdRequest.Builder.
package X0;

public class f_2 {
}
