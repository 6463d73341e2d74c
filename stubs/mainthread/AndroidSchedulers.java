// Stand-in for RxAndroid's AndroidSchedulers: posts work to the main looper.
package mainthread;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

public final class AndroidSchedulers {
    static Scheduler main;

    public static synchronized Scheduler mainThread() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = new Scheduler(null) {
                @Override
                public void execute(Runnable r) {
                    handler.post(r);
                }
            };
        }
        return main;
    }
}
