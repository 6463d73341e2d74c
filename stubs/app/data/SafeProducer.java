// Stand-in for RxJava's SafeObserver wrapping: a failing subscribe reaches onError.
package app.data;

import app.reactive.Observer;
import app.reactive.Producer;

public class SafeProducer extends Producer {
    public final Producer source;

    public SafeProducer(Producer source) {
        this.source = source;
    }

    public void subscribe(Observer o) {
        try {
            source.subscribe(o);
        } catch (Throwable t) {
            o.onError(t);
        }
    }
}
