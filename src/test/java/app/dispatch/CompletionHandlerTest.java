/*
 * Covers the four outcomes of a BaseTask as seen through AppUtils.asListenableFuture: a value,
 * null, a failure and a cancellation.
 */
package app.dispatch;

import static org.junit.Assert.*;

import app.util.AppUtils;

import futurebridge.CompleterFuture;
import jobs.BaseTask;
import jobs.FailedState;

import org.junit.Test;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** A job's outcome reaches the future from AppUtils.asListenableFuture. */
public class CompletionHandlerTest {
    @Test
    public void futureFollowsTheJob() throws Exception {
        BaseTask job = new BaseTask();
        CompleterFuture future = AppUtils.asListenableFuture(job);
        assertFalse(future.isDone());
        job.complete("value");
        assertEquals("value", future.get());
        // Once the future completes, the completer no longer holds a reference to it.
        assertNull(future.completer.future);

        BaseTask nullJob = new BaseTask();
        CompleterFuture nullFuture = AppUtils.asListenableFuture(nullJob);
        nullJob.complete(null);
        assertTrue(nullFuture.isDone());
        // A null result still completes the future, and get returns null.
        assertNull(nullFuture.get());

        BaseTask failing = new BaseTask();
        CompleterFuture failed = AppUtils.asListenableFuture(failing);
        IllegalStateException boom = new IllegalStateException("boom");
        failing.complete(new FailedState(boom));
        // The failure is passed through: get throws an ExecutionException whose cause is the same
        // exception the job failed with.
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        assertSame(boom, e.getCause());

        BaseTask cancelled = new BaseTask();
        CompleterFuture cancelledFuture = AppUtils.asListenableFuture(cancelled);
        cancelled.complete(new FailedState(new CancellationException()));
        // A failure carrying a CancellationException cancels the future instead of failing it.
        assertTrue(cancelledFuture.isCancelled());
    }
}
