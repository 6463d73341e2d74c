// Stand-in for Kotlin's CoroutineContext.
package app.coroutine;

public interface CoroutineContext {
    ContextElement get(ContextKey key);

    Object fold(Object initial, functions.TwoArgFunction operation);

    CoroutineContext minusKey(ContextKey key);
}
