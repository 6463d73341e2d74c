// Stand-in for the RxBroadcast receiver: emits each received intent.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmitterReceiver extends BroadcastReceiver {
    public final app.consent.MultiModeHelper helper;
    public final emission.Emitter emitter;

    public EmitterReceiver(app.consent.MultiModeHelper helper, emission.Emitter emitter) {
        this.helper = helper;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        emitter.onNext(intent);
    }
}
