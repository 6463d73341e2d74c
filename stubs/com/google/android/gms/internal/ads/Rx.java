// Stand-in for ExoPlayer ParsableByteArray in the ads SDK (big-endian reads; b = position).
package com.google.android.gms.internal.ads;

public final class Rx {
    public final byte[] a;
    public int b;
    public final int c;

    public Rx(byte[] data) {
        a = data;
        c = data.length;
    }

    /** setPosition */
    public void i(int position) {
        // Unlike ExoPlayer's setPosition and skipBytes, this has no bounds check against zero and
        // the limit.
        b = position;
    }

    /** bytesLeft */
    public int n() {
        return c - b;
    }

    /** skipBytes */
    public void j(int count) {
        b += count;
    }

    /** readUnsignedByte */
    public int v() {
        return a[b++] & 0xff;
    }

    /** readBytes */
    public void e(byte[] buffer, int offset, int length) {
        System.arraycopy(a, b, buffer, offset, length);
        b += length;
    }

    /** readUnsignedInt24 */
    public int x() {
        return (v() << 16) | (v() << 8) | v();
    }

    /** readInt */
    public int q() {
        return (v() << 24) | (v() << 16) | (v() << 8) | v();
    }

    /** readLong */
    public long C() {
        return ((long) q() << 32) | (q() & 0xffffffffL);
    }
}
