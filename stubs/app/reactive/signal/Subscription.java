// Stand-in for RxJava's ActionDisposable: runs its action once when disposed.
package app.reactive.signal;

public class Subscription implements disposables.Subscription {
    public final Runnable action;
    public volatile boolean disposed;

    public Subscription(Runnable action) {
        this.action = action;
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (action != null) action.run();
        }
    }
}
