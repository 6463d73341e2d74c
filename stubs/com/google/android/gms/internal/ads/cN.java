// Stand-in for the ExoPlayer codec buffer enqueuer.
package com.google.android.gms.internal.ads;

public interface cN {
    void start();
}
