// Stand-in for RxJava's Scheduler; the instances are mainthread.AndroidSchedulers.mainThread() and schedulers.Schedulers.io.
package reactive;

public abstract class TaskScheduler extends app.reactive.Scheduler {
}
