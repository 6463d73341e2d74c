// Stand-in for the Google Mobile Ads latency listener.
package com.google.android.gms.internal.ads;

public interface xy {
    void g(int id, long startMillis);

    void j(int id, long startMillis, String message);
}
