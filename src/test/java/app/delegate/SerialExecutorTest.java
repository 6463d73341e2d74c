/*
 * Submits twenty tasks through a SerialExecutor wrapped around a SwitchingExecutor and checks that
 * they ran in submission order, never two at once, even though task 5 throws.
 */
package app.delegate;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The serial executor over new-thread tasks (the app's locale-sync executor). */
public class SerialExecutorTest {
    @Test
    public void tasksRunOneAtATimeInOrderEvenAfterAFailure() throws Exception {
        SerialExecutor executor = new SerialExecutor(new SwitchingExecutor(0));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        Thread.UncaughtExceptionHandler quiet = Thread.getDefaultUncaughtExceptionHandler();
        // Task 5's exception reaches the uncaught-exception handler. A no-op default handler keeps
        // it quiet, and the finally block restores the previous one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            for (int i = 0; i < 20; i++) {
                int n = i;
                executor.execute(() -> {
                    if (running.incrementAndGet() > 1) overlaps.incrementAndGet();
                    // The short sleep widens the window in which a second task could overlap.
                    try { Thread.sleep(2); } catch (InterruptedException ignored) { }
                    order.add(n);
                    running.decrementAndGet();
                    if (n == 5) throw new RuntimeException("task 5 fails");
                });
            }
            // Submitted last, this task runs only after all twenty, and the wait for it is capped
            // at five seconds.
            executor.execute(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(quiet);
        }
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) expected.add(i);
        // Task 5's failure does not stop later tasks: all twenty appear in order.
        assertEquals(expected, order);
        assertEquals(0, overlaps.get());
    }
}
