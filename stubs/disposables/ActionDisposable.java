// Stand-in for RxJava ActionDisposable: runs its action once on dispose.
package disposables;

public final class ActionDisposable {
    public Runnable action;

    public ActionDisposable(Runnable action) { this.action = action; }

    public void dispose() {
        Runnable a = action;
        action = null;
        if (a != null) a.run();
    }

    public boolean isDisposed() { return action == null; }
}
