// Stand-in for Guava CharMatcher.is(char) in the ads SDK.
package com.google.android.gms.internal.ads;

public final class wz {
    public final char c;

    public wz(char c) {
        this.c = c;
    }
}
