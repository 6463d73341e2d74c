package app.commands;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.util.AppUtils;

import functions.ValueConsumer;

import java.util.List;

/** Kind 2: adds the received songs to the queue and toasts the count (on the main looper). */
public final class ContextAction implements ValueConsumer {
    public final int kind;
    public final Context context;

    public ContextAction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void accept(Object songs) {
        AppUtils.enqueueTracks(message -> new Handler(Looper.getMainLooper())
                .post(() -> Toast.makeText(context, (String) message, Toast.LENGTH_SHORT).show()), (List) songs);
    }
}
