// Stand-in for kotlinx DiagnosticCoroutineContextException (carries the context in its message).
package dispatch;

import app.coroutine.CoroutineContext;

public final class DiagnosticContextException extends RuntimeException {
    public DiagnosticContextException(CoroutineContext context) {
        super(String.valueOf(context));
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
