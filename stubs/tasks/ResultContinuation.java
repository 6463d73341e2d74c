// Stand-in for the Play services task Continuation.
package tasks;

public interface ResultContinuation {
    Object then(PendingResult result);
}
