package feedback;

import android.content.Context;
import android.widget.Toast;

import app.util.AppUtils;

import java.util.List;

/** Kind 9 plays the received songs from the first, 10 adds them to the queue, 11 toasts a message. */
public final class ContextCallback implements functions.ValueConsumer {
    public final int kind;
    public final Context context;

    public ContextCallback(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 9: AppUtils.playList((List) value, 0, true, new ContextCallback(11, context)); break;
            case 10: AppUtils.enqueueTracks(new ContextCallback(11, context), (List) value); break;
            default: Toast.makeText(context, (String) value, Toast.LENGTH_SHORT).show();
        }
    }
}
