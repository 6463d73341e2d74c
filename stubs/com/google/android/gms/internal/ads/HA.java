// Stand-in for the ads SDK adapter wrapper (holds the wrapped adapter).
package com.google.android.gms.internal.ads;

public final class HA {
    public final MA adapter;

    public HA(MA adapter) {
        this.adapter = adapter;
    }
}
