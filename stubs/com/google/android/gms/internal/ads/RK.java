// Stand-in for the ExoPlayer synchronous buffer enqueuer.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class RK implements cN {
    public MediaCodec j;

    public RK(int unused) {}

    @Override
    public void start() {}
}
