// Stand-in for RxJava Observer.
package observers;

import subscriptions.SubscriptionHandle;

public interface ResultObserver {
    void onSubscribe(SubscriptionHandle handle);
    void onNext(Object value);
    void onError(Throwable error);
    /**
     * Abstract in RxJava's Observer.
     */
    default void onComplete() {}
}
