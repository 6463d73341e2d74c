// Stand-in for androidx ResolvableFuture.
package futures;

public class ResolvableFuture extends FutureBase {
}
