// Stand-in for RxAndroid's main-thread scheduler under another name.
package mainthread;

public final class MainThread {
    public static reactive.TaskScheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
