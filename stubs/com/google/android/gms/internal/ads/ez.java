// Stand-in for the Google Mobile Ads overlay event (code a, session id b).
package com.google.android.gms.internal.ads;

public final class ez {
    public final int a;
    public final String b;

    public ez(int code, String sessionId) {
        this.a = code;
        this.b = sessionId;
    }
}
