// Stand-in for Kotlin's EmptyCoroutineContext.
package app.coroutine;

public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    public ContextElement get(ContextKey key) {
        return null;
    }

    public Object fold(Object initial, functions.TwoArgFunction operation) {
        return initial;
    }

    public CoroutineContext minusKey(ContextKey key) {
        return this;
    }
}
