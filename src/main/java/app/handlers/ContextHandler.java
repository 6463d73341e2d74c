package app.handlers;

import android.content.Context;
import android.widget.Toast;
import app.callbacks.ValueCallback;
import app.util.AppUtils;
import java.util.List;

/** Kinds 4 and 5 add a received song list to the queue; the other kinds (1, 8) toast a received message. */
public final class ContextHandler implements ValueCallback {
    public final int kind;
    public final Context context;

    public ContextHandler(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4:
            case 5:
                AppUtils.enqueueTracks(new ContextHandler(8, context), (List) value);
                break;
            default:
                Toast.makeText(context, (String) value, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
