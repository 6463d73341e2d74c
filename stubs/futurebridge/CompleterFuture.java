// Stand-in for androidx CallbackToFutureAdapter.SafeFuture (the same as futures.FutureWrapper).
package futurebridge;

public final class CompleterFuture extends futures.FutureWrapper {
    public CompleterFuture(FutureCompleter completer) {
        super(completer);
    }
}
