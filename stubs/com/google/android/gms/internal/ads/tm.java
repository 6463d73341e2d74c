// Stand-in for the ads SDK's cache-directory supplier (Volley DiskBasedCache root).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.File;

public final class tm {
    public final Context context;

    public tm(Context context) {
        this.context = context;
    }

    public File get() {
        return new File(context.getCacheDir(), "admob_volley");
    }
}
