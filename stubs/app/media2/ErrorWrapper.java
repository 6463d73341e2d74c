// Stand-in for RxJava's ExceptionHelper.wrapOrThrow.
package app.media2;

public final class ErrorWrapper {
    /** An Error is thrown as is, a RuntimeException returned as is, anything else wrapped. */
    public static RuntimeException wrapOrThrow(Throwable t) {
        if (t instanceof Error) throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public static RuntimeException wrap(Throwable t) {
        return wrapOrThrow(t);
    }
}
