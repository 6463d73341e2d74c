// Stand-in for the ExoPlayer asynchronous buffer enqueuer (its own queueing thread).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.HandlerThread;

public class XM implements cN {
    public final MediaCodec codec;
    public final HandlerThread thread;

    public XM(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() { thread.start(); }
}
