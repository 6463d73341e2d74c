// Stand-in for RxJava's Scheduler under another name (implemented by the app's one scheduler root).
package app.streams;

public interface TaskScheduler extends java.util.concurrent.Executor {
}
