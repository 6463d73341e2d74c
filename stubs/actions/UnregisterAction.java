// Stand-in for the RxBroadcast unregister action: removes the receiver from its registrar.
package actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import java.util.ArrayList;

public final class UnregisterAction implements Runnable {
    public final app.consent.MultiModeHelper helper;
    public final BroadcastReceiver receiver;
    public final int kind;

    public UnregisterAction(app.consent.MultiModeHelper helper, BroadcastReceiver receiver, int kind) {
        this.helper = helper;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        app.consent.MultiModeHelper registrar = (app.consent.MultiModeHelper) helper.extra;
        if (registrar.mode == 16) {
            ((Context) registrar.payload).unregisterReceiver(receiver);
            return;
        }
        localbroadcast.LocalBroadcasts manager = (localbroadcast.LocalBroadcasts) registrar.payload;
        manager.unregisterReceiver(receiver);
    }
}
