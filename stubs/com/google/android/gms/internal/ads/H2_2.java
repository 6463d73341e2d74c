// Stand-in for the ExoPlayer Format (sample MIME type).
package com.google.android.gms.internal.ads;

public class H2_2 {
    public String l;
}
