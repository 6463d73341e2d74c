// Stand-in for Kotlin's CoroutineContext.Key.
package app.coroutine;

public interface ContextKey {
}
