// Stand-in for androidx LocalBroadcastManager's registry; broadcast.LocalBroadcaster extends it and delivers.
package localbroadcast;

import android.content.BroadcastReceiver;
import java.util.ArrayList;
import java.util.HashMap;

public class LocalBroadcasts {
    public final HashMap<BroadcastReceiver, ArrayList> receivers = new HashMap<>();
    public final HashMap<String, ArrayList> actions = new HashMap<>();

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList records = receivers.remove(receiver);
            if (records == null) return;
            for (Object r : records) {
                broadcast.ReceiverRecord record = (broadcast.ReceiverRecord) r;
                for (int i = 0; i < record.filter.countActions(); i++) {
                    ArrayList entries = actions.get(record.filter.getAction(i));
                    if (entries == null) continue;
                    // Records are only removed here, not marked dead as in androidx, where a dead
                    // record is skipped by a broadcast that is already queued.
                    entries.remove(record);
                    if (entries.isEmpty()) actions.remove(record.filter.getAction(i));
                }
            }
        }
    }
}
