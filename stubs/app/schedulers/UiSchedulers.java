// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.schedulers;

import app.reactive.WorkScheduler;

/** The main-thread scheduler (AndroidSchedulers role). */
public final class UiSchedulers {
    public static WorkScheduler main() { return mainthread.AndroidSchedulers.mainThread(); }
}
