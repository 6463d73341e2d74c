/*
 * Runs the W3.a_2 action once for each subscriber. The observer gets a T3.c_2 handle built from
 * Validation.NO_OP_ACTION, then onComplete if the action returns, or onError if it throws, unless
 * that handle was disposed in the meantime.
 */
package app.reactive.ops;

import app.util3.Validation;
import app.util2.UiHelpers;
import app.media2.MediaUtils;

public final class ActionObservable extends C1.g_2 {

    public final W3.a_2 action;

    public ActionObservable(W3.a_2 action) {
        this.action = action;
    }

    @Override
    public final void E(Q3.a_2 observer) {
        T3.c_2 disposable = new T3.c_2(Validation.NO_OP_ACTION);
        // onSubscribe runs before the action, so the observer can dispose the handle first; both
        // later checks read that same handle.
        observer.onSubscribe(disposable);
        try {
            action.run();
        } catch (Throwable ex) {
            UiHelpers.rethrowFatal(ex);
            // A throwable that arrives after disposal goes to MediaUtils.reportError instead of
            // onError.
            if (!disposable.isDisposed()) {
                observer.onError(ex);
            } else {
                MediaUtils.reportError(ex);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
