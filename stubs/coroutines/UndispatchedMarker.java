// Stand-in for kotlinx UndispatchedMarker (context key of an undispatched start).
package coroutines;

import app.coroutine.ContextKey;

public final class UndispatchedMarker implements ContextKey {
    public static final UndispatchedMarker INSTANCE = new UndispatchedMarker();
}
