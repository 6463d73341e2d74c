// Stand-in for RxJava's Schedulers.io under another name (the same scheduler object).
package app.schedulers;

import app.streams.TaskScheduler;

public final class SchedulerProvider {
    public static TaskScheduler background() {
        return schedulers.Schedulers.io;
    }
}
