// Stand-in for kotlinx Job.
package jobs;

import lambdas.OneArgFunction;

public interface TaskHandle {
    void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, OneArgFunction handler);
}
