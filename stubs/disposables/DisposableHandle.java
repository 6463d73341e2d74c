// Stand-in for RxJava Disposable (the adapter's submit handle).
package disposables;

public interface DisposableHandle { void dispose(); }
