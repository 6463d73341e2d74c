// Stand-in for RxJava Disposable.
package subscriptions;

public interface SubscriptionHandle {
    void dispose();
    default boolean isDisposed() { return false; }
}
