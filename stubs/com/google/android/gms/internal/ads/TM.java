// Stand-in for the ExoPlayer callback-thread supplier (track type j).
package com.google.android.gms.internal.ads;

public class TM implements Iz {
    public int j;
}
