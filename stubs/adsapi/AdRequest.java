// Stand-in for Google Mobile Ads AdRequest (query-info name); the same request as X0.g_2.
package adsapi;

public class AdRequest extends X0.g_2 {
    public AdRequest(X0.f_2 builder) { super(builder); }
}
