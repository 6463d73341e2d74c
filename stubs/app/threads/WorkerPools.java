// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.threads;

/** Background worker threads (Schedulers.io role). */
public final class WorkerPools {
    public static final app.reactive.WorkScheduler background = schedulers.Schedulers.io;
}
