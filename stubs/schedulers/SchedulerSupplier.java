// Stand-in for a Callable<Scheduler> given to RxJavaPlugins.
package schedulers;

public interface SchedulerSupplier {
    Object call() throws Exception;
}
