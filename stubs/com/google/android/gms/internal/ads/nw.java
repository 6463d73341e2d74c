// Stand-in for Volley BasicNetwork in the ads SDK (wraps the http stack).
package com.google.android.gms.internal.ads;

import network.Callback;

public final class nw {
    public final Callback stack;

    public nw(Callback stack) {
        this.stack = stack;
    }
}
