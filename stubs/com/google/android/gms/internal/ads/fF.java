// Stand-in for a gms ads shared sentinel.
package com.google.android.gms.internal.ads;

public final class fF {
    public static final Object b = new Object();
}
