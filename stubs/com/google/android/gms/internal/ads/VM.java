// Stand-in for the ExoPlayer asynchronous MediaCodec adapter.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

public class VM {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final cN enqueuer;

    public VM(MediaCodec codec, HandlerThread thread, cN enqueuer) {
        this.codec = codec;
        this.thread = thread;
        this.enqueuer = enqueuer;
    }

    public static String o(String prefix, int trackType) {
        return prefix + (trackType == 1 ? "Audio" : trackType == 2 ? "Video" : "Unknown(" + trackType + ")");
    }

    public static void m(VM adapter, MediaFormat format, Surface surface, int flags) {
        // Unlike ExoPlayer, this sets no codec callback on the thread, so the codec runs in
        // synchronous mode.
        adapter.thread.start();
        adapter.codec.configure(format, surface, null, flags);
        adapter.enqueuer.start();
        adapter.codec.start();
    }

    public void n() {
        codec.release();
        thread.quitSafely();
    }
}
