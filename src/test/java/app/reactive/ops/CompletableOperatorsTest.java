/*
 * Checks three completion sources against a recording observer: a delay that signals completion
 * from a worker thread, a wrapper that runs its source through a thread-starting executor, and an
 * action whose thrown exception is routed to onError. Each Recorder keeps the callbacks it got in
 * order and releases a latch on either terminal call, so the threaded cases wait on that latch
 * before reading the list.
 */
package app.reactive.ops;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The completable operators (timer, subscribeOn, fromAction). */
public class CompletableOperatorsTest {
    /**
     * Each execute starts a fresh thread named "worker", which is the name the second test looks
     * for to prove where the source ran.
     */
    static final Q3.o_2 WORKER = new Q3.o_2() {
        @Override public void execute(Runnable run) { new Thread(run, "worker").start(); }
    };

    static final class Recorder implements Q3.a_2 {
        /**
         * Synchronized because callbacks arrive on the worker thread while the test thread reads
         * the list.
         */
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(1);
        final boolean disposeAtOnce;
        Recorder(boolean disposeAtOnce) { this.disposeAtOnce = disposeAtOnce; }
        /**
         * With disposeAtOnce set, the handle is disposed inside onSubscribe itself, before any
         * delay can elapse.
         */
        @Override public void onSubscribe(T3.b_2 d) { events.add("subscribe"); if (disposeAtOnce) d.dispose(); }
        @Override public void onError(Throwable e) { events.add(e); done.countDown(); }
        @Override public void onComplete() { events.add("complete"); done.countDown(); }
    }

    /** The timer completes after its delay; disposing at subscription keeps it from completing. */
    @Test
    public void timerCompletesAfterDelayUnlessDisposed() throws Exception {
        long start = System.nanoTime();
        Recorder r = new Recorder(false);
        new DelayObservable(80, TimeUnit.MILLISECONDS, WORKER).D(r);
        assertTrue(r.done.await(2, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(80));
        assertEquals(List.of("subscribe", "complete"), r.events);
        Recorder disposed = new Recorder(true);
        new DelayObservable(20, TimeUnit.MILLISECONDS, WORKER).D(disposed);
        // A false await over 200 ms, ten times the 20 ms delay, shows that no terminal call came
        // after disposal.
        assertFalse(disposed.done.await(200, TimeUnit.MILLISECONDS));
        assertEquals(List.of("subscribe"), disposed.events);
    }

    /** The source subscribes on the scheduler's thread; an action's error reaches onError, not onComplete. */
    @Test
    public void subscribeOnRunsSourceOnSchedulerAndErrorsPassDown() throws Exception {
        // A plain list is enough here: the worker's add happens before its countDown, and await
        // returns only after that.
        List<String> threads = new ArrayList<>();
        Recorder r = new Recorder(false);
        new ComposedObservable(new ActionObservable(() -> threads.add(Thread.currentThread().getName())), WORKER, 1).D(r);
        assertTrue(r.done.await(2, TimeUnit.SECONDS));
        assertEquals(List.of("worker"), threads);
        assertEquals(List.of("subscribe", "complete"), r.events);
        IllegalStateException boom = new IllegalStateException("boom");
        Recorder failed = new Recorder(false);
        // No await is needed: the error is already recorded when the call returns, so this action
        // runs on the calling thread.
        new ActionObservable(() -> { throw boom; }).D(failed);
        assertEquals(List.of("subscribe", boom), failed.events);
    }
}
