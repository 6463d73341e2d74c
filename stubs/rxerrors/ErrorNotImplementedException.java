// Stand-in for RxJava OnErrorNotImplementedException.
package rxerrors;

public final class ErrorNotImplementedException extends RuntimeException {
    public ErrorNotImplementedException(Throwable e) {
        // A null e leaves the cause null, where RxJava substitutes a NullPointerException.
        super(e != null ? e.getMessage() : null, e);
    }
}
