// Stand-in for RxAndroid's main-thread scheduler under another name: the same scheduler as mainthread.MainThread.
package schedulers;

public final class MainThread {
    public static reactive.TaskScheduler scheduler() { return mainthread.MainThread.scheduler(); }
}
