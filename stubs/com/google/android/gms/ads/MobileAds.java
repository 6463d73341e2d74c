// Stand-in for Google Mobile Ads MobileAds: initialize starts the SDK's measurement link (its activity
// lifecycle forwarder registered on the application); no network.
package com.google.android.gms.ads;

import android.app.Application;
import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    /** initialize(context, listener). */
    public static void a(Context context, c1.c_2 listener) {
        initialized = true;
        lifecycle.TaskRunner.start((Application) context.getApplicationContext());
    }
}
