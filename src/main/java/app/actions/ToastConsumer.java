/*
 * Reports the outcome of queue actions. Mode 0 receives a list and enqueues it to play next, with
 * a mode-1 ToastConsumer as the callback. The other modes receive a message string, run onDone
 * when set, and show the message as a short toast.
 */
package app.actions;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.callbacks.ValueCallback;
import app.functions.Receiver;
import app.util.AppUtils;

public final class ToastConsumer implements Receiver, ValueCallback {
    public final int mode;

    public final Runnable onDone;
    public final Context context;

    public ToastConsumer(Runnable onDone, Context context, int mode) {
        this.mode = mode;
        this.onDone = onDone;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The new consumer shares onDone and context, so whatever string enqueueNext
                // passes back is shown with the same completion runnable.
                AppUtils.enqueueNext(new ToastConsumer(this.onDone, this.context, 1), (List) obj);
                break;
            case 1:
                String message = (String) obj;
                // onDone runs before the toast is shown; null means there is nothing to run.
                if (this.onDone != null) {
                    this.onDone.run();
                }
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                // Same handling as mode 1; the argument must be a String, or the cast throws.
                String message2 = (String) obj;
                if (this.onDone != null) {
                    this.onDone.run();
                }
                Toast.makeText(this.context, message2, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
