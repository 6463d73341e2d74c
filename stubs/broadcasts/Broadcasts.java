// Stand-in for RxBroadcast: the intents matching a filter, as an Observable; dispose unregisters.
package broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import observers.ConsumerObserver;

public final class Broadcasts {
    public static rx.Observable observe(Context context, IntentFilter filter) {
        return new rx.Observable() {
            protected void subscribeActual(ConsumerObserver o) {
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        o.onNext(intent);
                    }
                };
                // Registered as not exported, so other apps' broadcasts cannot reach it;
                // RxBroadcast passes no such flag.
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                o.setCancel(() -> context.unregisterReceiver(receiver));
            }
        };
    }
}
