// Stand-in for ExoPlayer MimeTypes.isVideo.
package com.google.android.gms.internal.ads;

public final class Wd {
    public static boolean g(String mime) { return mime != null && mime.startsWith("video/"); }
}
