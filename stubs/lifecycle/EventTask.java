// Stand-in for a Play services measurement task: stamped when made, run on the runner's thread.
package lifecycle;

import android.os.RemoteException;
import android.util.Log;

public abstract class EventTask implements Runnable {
    public final TaskRunner runner;
    public final long timestamp = System.currentTimeMillis();
    public final boolean logErrors;

    public EventTask(TaskRunner runner, boolean logErrors) {
        this.runner = runner;
        this.logErrors = logErrors;
    }

    public abstract void execute() throws RemoteException;

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            if (logErrors) Log.w("Measurement", "Task failed", e);
        }
    }
}
