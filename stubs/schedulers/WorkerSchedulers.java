// Stand-in for RxJava's Schedulers.io under another name.
package schedulers;

public final class WorkerSchedulers {
    public static final reactive.TaskScheduler io = Schedulers.io;
}
