// Stand-in for UMP ConsentDebugSettings.
package com.google.android.gms.internal.ads;

public final class n0_2 {
    public final int kind;
    public boolean j;
    public int k;

    public n0_2(int kind) { this.kind = kind; }
}
