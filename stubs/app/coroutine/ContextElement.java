// Stand-in for Kotlin's CoroutineContext.Element (its default get / fold / minusKey).
package app.coroutine;

public interface ContextElement extends CoroutineContext {
    ContextKey getKey();

    default ContextElement get(ContextKey key) {
        return app.util2.UiHelpers.getKeyElement(this, key);
    }

    default Object fold(Object initial, functions.TwoArgFunction operation) {
        return operation.invoke(initial, this);
    }

    default CoroutineContext minusKey(ContextKey key) {
        return app.util2.UiHelpers.minusKey(this, key);
    }
}
