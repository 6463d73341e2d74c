// Stand-in for RxJava's Schedulers under another name.
package app.rx;

public final class Schedulers {
    public static final app.reactive.Scheduler IO = schedulers.Schedulers.io;
}
