// Stand-in for androidx CallbackToFutureAdapter.Completer.
package futures;

/**
 * Fields only: unlike androidx's Completer, this stub has no set, setException or setCancelled
 * methods.
 */
public class FutureCompleter {
    public Object tag;
    public FutureWrapper future;
    public ResolvableFuture cancelHook;
    public boolean settled;
}
