// Stand-in for RxJava UndeliverableException.
package plugins;

public final class UndeliverableErrorException extends IllegalStateException {
    public UndeliverableErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
