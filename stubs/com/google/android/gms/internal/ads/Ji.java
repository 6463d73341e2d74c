// Stand-in for ExoPlayer FlacStreamMetadata.SeekTable in the ads SDK.
package com.google.android.gms.internal.ads;

public final class Ji {
    public final long[] a;
    public final int b;
    public final long[] c;

    public Ji(long[] pointSampleNumbers, int kind, long[] pointOffsets) {
        a = pointSampleNumbers;
        b = kind;
        c = pointOffsets;
    }
}
