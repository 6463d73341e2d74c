// Stand-in for a Google Mobile Ads flag value holder (F8.j).
package com.google.android.gms.internal.ads;

public final class F8 {
    public static final F8 j = new F8(Boolean.FALSE);
    public final Object value;

    public F8(Object value) { this.value = value; }

    public Object l() { return value; }
}
