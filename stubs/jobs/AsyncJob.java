// Stand-in for kotlinx Deferred.
package jobs;

public interface AsyncJob extends TaskHandle {
}
