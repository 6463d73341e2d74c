// Stand-in for androidx CallbackToFutureAdapter.Completer (the same as futures.FutureCompleter).
package futurebridge;

public final class FutureCompleter extends futures.FutureCompleter {
}
