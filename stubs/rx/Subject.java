// Stand-in for RxJava's PublishSubject / BehaviorSubject (replayLast): an Observable that items are pushed into.
package rx;

import observers.ConsumerObserver;

import java.util.concurrent.CopyOnWriteArrayList;

public class Subject extends Observable {
    final boolean replayLast;
    final CopyOnWriteArrayList<ConsumerObserver> observers = new CopyOnWriteArrayList<>();
    volatile Object last;
    volatile boolean hasLast;

    public Subject(boolean replayLast) {
        this.replayLast = replayLast;
    }

    protected void subscribeActual(ConsumerObserver o) {
        observers.add(o);
        o.setCancel(() -> observers.remove(o));
        if (replayLast && hasLast) o.onNext(last);
    }

    /**
     * Null is stored and pushed as is; RxJava's subjects reject a null item.
     */
    public void onNext(Object value) {
        last = value;
        hasLast = true;
        for (ConsumerObserver o : observers) o.onNext(value);
    }
}
