// Stand-in for the Google Mobile Ads flag registry; its flags are the one store e1.r_2.d.c.
package adsconfig;

public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();
    public final e1.r_2.Flags flags = e1.r_2.d.c;
}
