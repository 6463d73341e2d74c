// Stand-in for RxJava's Disposable.
package disposables;

public interface Subscription {
    void dispose();
}
