// Stand-in for RxAndroid's AndroidSchedulers under another name.
package mainthread;

public final class MainThreadSchedulers {
    public static reactive.TaskScheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
