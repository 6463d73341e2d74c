// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.errors;

/** Wraps a subscribe failure (RxJava's NullPointerException-with-cause helper). */
public final class ErrorUtils {
    public static RuntimeException withCause(Throwable error, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
