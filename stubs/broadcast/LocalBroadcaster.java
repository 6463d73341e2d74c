// Stand-in for androidx LocalBroadcastManager: the one in-process broadcaster; delivers queued broadcasts on the main looper.
package broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import records.BroadcastRecord;

import java.util.ArrayList;

public class LocalBroadcaster extends localbroadcast.LocalBroadcasts {
    private static LocalBroadcaster instance;

    public final Context appContext;
    public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    public final Handler handler;

    public LocalBroadcaster(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 1) return false;
            deliver();
            return true;
        });
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        // Unlike androidx, which keeps its first instance for good, a different application
        // context here replaces the singleton.
        if (instance == null || instance.appContext != context.getApplicationContext()) instance = new LocalBroadcaster(context);
        return instance;
    }

    /** Records the receiver under each of the filter's actions. */
    public void registerReceiver(android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        synchronized (receivers) {
            ReceiverRecord record = new localbroadcast.ReceiverRecord(receiver, filter);
            receivers.computeIfAbsent(receiver, r -> new ArrayList()).add(record);
            for (int i = 0; i < filter.countActions(); i++) actions.computeIfAbsent(filter.getAction(i), a -> new ArrayList()).add(record);
        }
    }

    /** Message 1: hands every queued broadcast to the receivers it matched. */
    void deliver() {
        while (true) {
            BroadcastRecord[] records;
            synchronized (receivers) {
                if (pendingBroadcasts.isEmpty()) return;
                records = pendingBroadcasts.toArray(new BroadcastRecord[0]);
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord br : records) {
                // Unlike androidx, this has no dead check, so a receiver unregistered after the
                // broadcast was queued still gets it.
                for (Object r : br.receivers) ((ReceiverRecord) r).receiver.onReceive(appContext, br.intent);
            }
        }
    }
}
