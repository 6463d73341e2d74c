// Stand-in for RxJava's Scheduler (root of the app's scheduler names).
package app.reactive;

public abstract class Scheduler extends Q3.o_2 implements app.streams.TaskScheduler, app.reactive.WorkScheduler {
    public abstract void execute(Runnable r);
}
