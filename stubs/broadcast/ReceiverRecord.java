// Stand-in for androidx LocalBroadcastManager.ReceiverRecord.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    /**
     * Lacks the dead flag that androidx's record carries.
     */
    public boolean broadcasting;

    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }
}
