package app.actions;

import android.util.Log;

/** Kind 22 passes a list on as a list (ListMapper's join); kind 4 logs an error. */
public final class MultiFunction implements functions.ValueMapper, functions.ValueConsumer, app.data.ErrorConsumer {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(Object value) {
        return (java.util.List) value;
    }

    public void accept(Object error) {
        Log.e("BMP", "failed", (Throwable) error);
    }
}
