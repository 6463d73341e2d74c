// Stand-in for ContextCompat.registerReceiver: API 33+ needs an export flag.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Always exported here; ContextCompat takes the export flag from the caller.
        if (Build.VERSION.SDK_INT >= 33) return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        return context.registerReceiver(receiver, filter);
    }
}
