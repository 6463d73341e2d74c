// Stand-in for RxJava's subscribeActual failure wrapping.
package errors;

public final class ErrorUtils {
    /**
     * Ignores t; the cause comes from the third argument.
     */
    public static NullPointerException toNullPointerException(Throwable t, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
