// Stand-in for an RxJava error Consumer that logs the failure of a subscription.
package errors;

import android.util.Log;

public final class ErrorLogger implements functions.ValueConsumer {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    public void accept(Object e) {
        Log.e("ErrorLogger", "Subscription " + kind + " failed", (Throwable) e);
    }
}
