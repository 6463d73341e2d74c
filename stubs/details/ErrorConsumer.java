// Stand-in for an RxJava error Consumer that logs the failure.
package details;

import android.util.Log;

public final class ErrorConsumer implements functions.ValueConsumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    public void accept(Object e) {
        Log.e("ErrorConsumer", "Failed (" + kind + ")", (Throwable) e);
    }
}
