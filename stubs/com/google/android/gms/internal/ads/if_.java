// Stand-in for the gms PendingIntent compat helper: i for API 31+ (immutable), B for older levels.
package com.google.android.gms.internal.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class if_ {
    public static PendingIntent i(Context context, int requestCode, Intent intent) {
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent B(Context context, int requestCode, Intent intent) {
        return PendingIntent.getService(context, requestCode, intent, 0);
    }
}
