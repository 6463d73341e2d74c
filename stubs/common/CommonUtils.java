// Stand-in for RxJava's subscribeActual failure wrap (a NullPointerException carrying the cause).
package common;

public final class CommonUtils {
    public static NullPointerException subscriptionFailure(Throwable e, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
