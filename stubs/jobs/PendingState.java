// Stand-in for kotlinx Incomplete (a job state before completion).
package jobs;

public interface PendingState {
}
