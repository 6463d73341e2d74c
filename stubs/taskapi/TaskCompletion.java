// Stand-in for the Play services TaskCompletionSource.
package taskapi;

import tasks.PendingResult;

public final class TaskCompletion {
    public final PendingResult task = new PendingResult();
}
