// Stand-in for RxJava MissingBackpressureException.
package rxerrors;

public final class BackpressureException extends RuntimeException {
    public BackpressureException(String message) {
        super(message);
    }
}
