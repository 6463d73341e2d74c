// Stand-in for the Google Mobile Ads client flag access; its flags are the one store e1.r_2.d.c.
package adsconfig;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final e1.r_2.Flags flags = e1.r_2.d.c;
}
