// Stand-in for androidx LocalBroadcastManager.BroadcastRecord: an intent and the records it matched.
package records;

import android.content.Intent;

import java.util.ArrayList;

public final class BroadcastRecord {
    public final Intent intent;
    public final int kind;
    public final ArrayList receivers;

    public BroadcastRecord(Intent intent, int kind, ArrayList receivers) {
        this.intent = intent;
        this.kind = kind;
        this.receivers = receivers;
    }
}
