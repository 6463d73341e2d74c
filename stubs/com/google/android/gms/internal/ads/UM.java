// Stand-in for the ExoPlayer queueing-thread supplier (track type j).
package com.google.android.gms.internal.ads;

public class UM implements Iz {
    public int j;
}
