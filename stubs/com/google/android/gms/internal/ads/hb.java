// Stand-in for a gms ads background runnable; kind 7 fetches the advertising-id info, which
// without Play services is "no id, tracking limited".
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.artwork.ArtworkLoader;

public class hb implements Runnable {
    public final ArtworkLoader loader;
    public final int kind;
    public final Context context;

    public hb(ArtworkLoader loader, int kind, Context context) {
        this.loader = loader;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        loader.state = new ArtworkLoader(null, true);
    }
}
