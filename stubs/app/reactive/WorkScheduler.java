// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.reactive;

/** Runs work on a thread; app.reactive.Scheduler (all the app's schedulers) is one. */
public interface WorkScheduler { void execute(Runnable work); }
