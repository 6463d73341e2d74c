// Stand-in for kotlinx CompletedExceptionally.
package jobs;

public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
