// Stand-in for a gms ads FutureCallback.
package com.google.android.gms.internal.ads;

public interface WB {
    void e(Object result);

    void t(Throwable th);
}
