// Stand-in for Volley RequestQueue in the ads SDK; start() prepares the cache, requests never go out.
package com.google.android.gms.internal.ads;

public final class R3_2 {
    public final b4_2 cache;
    public final nw network;
    public boolean started;

    public R3_2(b4_2 cache, nw network) {
        this.cache = cache;
        this.network = network;
    }

    /** start */
    public void c() {
        cache.e();
        started = true;
    }
}
