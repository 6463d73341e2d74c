// Stand-in for androidx.media AudioAttributesCompat (b = its static marker int).
package androidx.media;

public final class AudioAttributesCompat {
    public static int b;
}
