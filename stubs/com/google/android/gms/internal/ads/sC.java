// Stand-in for a gms ads entry with a "seen" flag.
package com.google.android.gms.internal.ads;

public class sC {
    public boolean a;
}
