// Stand-in for a gms ads result sink.
package com.google.android.gms.internal.ads;

public interface mx {
    void a(jx result);

    void g();
}
