// Stand-in for RxJava / support helpers: string concat and failure wrapping.
package support;

public final class Util {
    public static String concat(String prefix, int value) { return prefix + value; }

    /** Wraps a failure of subscribeActual in an unchecked exception carrying the cause. */
    public static RuntimeException wrapFailure(Throwable e, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
