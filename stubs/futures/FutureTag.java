// Stand-in for the asListenableFuture callback class, used as the completer's first tag.
package futures;

public final class FutureTag {
}
