// Stand-in for Volley DiskBasedCache in the ads SDK: entries (c), total size (a), root supplier (d), max size (b).
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class b4_2 {
    public java.util.Map<String, Object> c;
    public long a;
    public tm d;
    public int b;

    /** initialize: creates the cache root. */
    public void e() {
        d.get().mkdirs();
    }
}
