// Stand-in for RxJava CompositeException.
package rxerrors;

import java.util.List;

public final class MultipleErrorsException extends RuntimeException {
    public final List<Throwable> exceptions;

    public MultipleErrorsException(List<Throwable> exceptions) {
        super(exceptions.size() + " exceptions occurred. ");
        // Unlike RxJava, neither drops duplicates nor rejects an empty list.
        this.exceptions = exceptions;
    }
}
