/*
 * Completes each subscriber at once, after passing X3.c_2.INSTANCE to onSubscribe, and emits
 * nothing else.
 */
package app.reactive.ops;

public final class EmptyObservable extends C1.g_2 {

    public static final EmptyObservable EMPTY = new EmptyObservable();

    @Override
    public final void E(Q3.a_2 downstream) {
        downstream.onSubscribe(X3.c_2.INSTANCE);
        downstream.onComplete();
    }
}
