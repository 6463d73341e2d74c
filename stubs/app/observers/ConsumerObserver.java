// Stand-in for RxJava's ConsumerSingleObserver under another name (the app's observers.CallbackObserver).
package app.observers;

import functions.ValueConsumer;

public class ConsumerObserver extends observers.CallbackObserver {
    public ConsumerObserver(ValueConsumer onSuccess, ValueConsumer onError) {
        super(onSuccess, onError);
    }
}
