// Stand-in for RxJava Schedulers.io under another name.
package workers;

public final class WorkerSchedulers {
    public static final reactive.TaskScheduler background = schedulers.Schedulers.io;
}
