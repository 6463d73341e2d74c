// Stand-in for a gms ads result record: done/success flags and an error.
package com.google.android.gms.internal.ads;

public class jx {
    public boolean done, success;
    public Throwable error;

    public void e0(boolean ok) { success = ok; done = true; }

    public boolean i() { return !done; }

    public void g0(Throwable t) { error = t; }
}
