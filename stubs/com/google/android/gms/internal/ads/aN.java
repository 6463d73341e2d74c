// Stand-in for the ExoPlayer MediaCodecAdapter.Configuration.
package com.google.android.gms.internal.ads;

import android.media.MediaFormat;
import android.view.Surface;

public class aN {
    public Info a;
    public MediaFormat b;
    public H2_2 c;
    public Surface d;

    /** Codec info: a is the codec name. */
    public static class Info {
        public String a;
    }
}
