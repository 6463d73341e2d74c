package app.util;

/** The background scheduler under the name AppUtils uses. */
public final class Workers {
    public static final reactive.TaskScheduler background = schedulers.Schedulers.io;
}
