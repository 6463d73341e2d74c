/*
 * Turns each activity lifecycle callback into a task queued on the shared TaskRunner. Creation and
 * state saving use ActivityStateTask, and the other five callbacks use a LifecycleEventTask whose
 * kind number names the event. Only state saving waits for its task's result.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final TaskRunner taskRunner;

    public ActivityLifecycleForwarder(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStateTask enqueuedTask = new ActivityStateTask(this, bundle, activity);
        this.taskRunner.enqueue(enqueuedTask);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.taskRunner.enqueue(new LifecycleEventTask(this, activity, 4));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.taskRunner.enqueue(new LifecycleEventTask(this, activity, 2));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.taskRunner.enqueue(new LifecycleEventTask(this, activity, 1));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The receiver blocks up to a 50L limit for the bundle; a null result leaves the outgoing
        // bundle untouched, otherwise all its entries are copied in.
        BundleResultReceiver receiver = new BundleResultReceiver();
        ActivityStateTask enqueuedTask = new ActivityStateTask(this, activity, receiver);
        this.taskRunner.enqueue(enqueuedTask);
        Bundle saved = receiver.waitForBundle(50L);
        if(saved != null) {
            bundle.putAll(saved);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.taskRunner.enqueue(new LifecycleEventTask(this, activity, 0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.taskRunner.enqueue(new LifecycleEventTask(this, activity, 3));
    }
}
