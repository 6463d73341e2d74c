package app.actions;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.callbacks.ValueCallback;
import app.functions.Receiver;
import app.util.AppUtils;

/**
 * Mode 0 enqueues the received list and reports through a mode-1 instance. The other modes receive
 * a message string, run onDone if set, and then show the message as a toast.
 */
public final class ToastConsumer implements Receiver, ValueCallback {
    public final int mode;

    public final Runnable onDone;
    public final Context context;

    public ToastConsumer(Runnable runnable, Context context, int mode) {
        this.mode = mode;
        this.onDone = runnable;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        Runnable runnable = this.onDone;
        switch (this.mode) {
            case 0:
                // The new instance reuses this context and onDone, so the enqueue result is
                // toasted the same way.
                AppUtils.enqueueNext(new ToastConsumer(runnable, context, 1), (List) obj);
                break;
            case 1:
                String str = (String) obj;
                if (runnable != null) {
                    runnable.run();
                }
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, str, 0).show();
                break;
            default:
                String str2 = (String) obj;
                if (runnable != null) {
                    runnable.run();
                }
                Toast.makeText(context, str2, 0).show();
                break;
        }
    }
}
