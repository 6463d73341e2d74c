// Stand-in for androidx ResolvableFuture (the completer's cancellation future).
package futurebridge;

public final class SettableResult extends futures.ResolvableFuture {
}
