package app.view;

import android.util.Log;

/** An error consumer that logs the error. */
public final class ErrorLogger implements functions.ValueConsumer {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    public void accept(Object error) {
        Log.e("BMP", "load failed", (Throwable) error);
    }
}
