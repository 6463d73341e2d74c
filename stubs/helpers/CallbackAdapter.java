// Stand-in for an RxJava Consumer that forwards each value to the app's callback.
package helpers;

import functions.ValueConsumer;

public final class CallbackAdapter implements ValueConsumer {
    public final ValueConsumer callback;
    public final int kind;

    public CallbackAdapter(ValueConsumer callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void accept(Object value) {
        callback.accept(value);
    }
}
