// Stand-in for androidx AbstractResolvableFuture: a future completed once by value, exception or cancel.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FutureBase implements Future<Object> {
    public static final Object NULL_MARKER = new Object();
    public static final Helper helper = new Helper();
    private static final Object CANCELLED = new Object();
    Object value;

    public static final class Helper {
        public boolean casValue(FutureBase future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) return false;
                future.value = update;
                return true;
            }
        }
    }

    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Wakes every thread waiting in get. */
    public static void complete(FutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean set(Object v) {
        return settle(v == null ? NULL_MARKER : v);
    }

    public boolean setException(Throwable t) {
        // A null throwable is stored as the failure here, while androidx rejects it with a
        // NullPointerException.
        return settle(new Failure(t));
    }

    private boolean settle(Object v) {
        if (!helper.casValue(this, null, v)) return false;
        complete(this);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here, while androidx interrupts the task when it is
        // true; no listeners run on completion in this stub.
        return settle(CANCELLED);
    }

    @Override
    public synchronized boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public synchronized boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return unwrap();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return unwrap();
    }

    private Object unwrap() throws ExecutionException {
        if (value == CANCELLED) throw new CancellationException("Task was cancelled.");
        if (value instanceof Failure) throw new ExecutionException(((Failure) value).exception);
        return value == NULL_MARKER ? null : value;
    }
}
