// Stand-in for the Google Mobile Ads flag registry under a second name; the same store as AdsConfig.
package adsconfig;

public final class AdsFlagConfig {
    public static final AdsFlagConfig INSTANCE = new AdsFlagConfig();
    public final e1.r_2.Flags flags = AdsConfig.INSTANCE.flags;
}
