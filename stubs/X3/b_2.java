// Stand-in for RxJava DisposableHelper.
package X3;

import app.media2.MediaUtils;

import java.util.concurrent.atomic.AtomicReference;

public enum b_2 implements T3.b_2 {
    DISPOSED;

    /** dispose */
    public static boolean a(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current instanceof T3.b_2) ((T3.b_2) current).dispose();
                return true;
            }
        }
        return false;
    }

    /** isDisposed */
    public static boolean b(Object d) {
        return d == DISPOSED;
    }

    /** replace: sets d unless already disposed (then d is disposed); the old value is not disposed. */
    public static boolean c(AtomicReference field, T3.b_2 d) {
        for (;;) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (d != null) d.dispose();
                return false;
            }
            if (field.compareAndSet(current, d)) return true;
        }
    }

    /** setOnce */
    public static boolean e(AtomicReference field, T3.b_2 d) {
        // Unlike RxJava, d is not checked for null here: with an empty field a null d is stored
        // and true is returned.
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) MediaUtils.reportError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
