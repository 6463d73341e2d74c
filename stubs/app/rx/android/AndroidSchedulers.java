// Stand-in for RxAndroid's AndroidSchedulers under another name.
package app.rx.android;

public final class AndroidSchedulers {
    public static app.reactive.Scheduler mainThread() {
        return mainthread.AndroidSchedulers.mainThread();
    }
}
