// Stand-in for the ExoPlayer Util.SDK_INT constant.
package com.google.android.gms.internal.ads;

public final class Kz {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
