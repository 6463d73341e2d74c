// Stand-in for RxJava EmptyDisposable's error/complete helpers (the disposable is X3.c_2.INSTANCE).
package disposables;

import observable.SourceObserver;

public final class EmptyHandle {
    public static void error(Throwable e, SourceObserver observer) {
        observer.onSubscribe(X3.c_2.INSTANCE);
        observer.onError(e);
    }

    public static void complete(SourceObserver observer) {
        observer.onSubscribe(X3.c_2.INSTANCE);
        observer.onComplete();
    }
}
