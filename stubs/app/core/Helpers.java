// Stand-in for kotlin / RxJava string and error helpers.
package app.core;

public final class Helpers {
    public static String concat(StringBuilder sb, String middle, String end) { return sb.append(middle).append(end).toString(); }

    public static RuntimeException wrapError(Throwable t, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
