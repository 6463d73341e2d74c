// Stand-in for RxJava's Functions.ON_ERROR_MISSING: an error nobody handles is rethrown.
package defaults;

import functions.ErrorHandler;

public final class DefaultHandlers {
    public static final ErrorHandler ON_ERROR = e -> {
        throw new RuntimeException("The error was not handled", (Throwable) e);
    };
}
