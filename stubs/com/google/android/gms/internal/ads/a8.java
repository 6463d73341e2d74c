// Stand-in for a gms ads flag: a key with its default value.
package com.google.android.gms.internal.ads;

public class a8 {
    public final Object b;

    public a8(Object defaultValue) { b = defaultValue; }
}
