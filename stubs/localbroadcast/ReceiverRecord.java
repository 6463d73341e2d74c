// Stand-in for LocalBroadcastManager.ReceiverRecord; one type with broadcast.ReceiverRecord.
package localbroadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord extends broadcast.ReceiverRecord {
    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        super(receiver, filter);
    }
}
