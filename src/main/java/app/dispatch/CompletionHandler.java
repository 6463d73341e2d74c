/*
 * Bridges a job's completion into a future. When invoked with the job's terminal cause, it settles
 * the completer's wrapped future by cancelling it, failing it with the cause, or storing the job's
 * result; a null cause means normal completion. Whenever the future accepts the outcome, the
 * completer's tag, future and cancelHook are cleared, and settled is set in every branch that does
 * not throw.
 */
package app.dispatch;

import lambdas.OneArgFunction;

import base.ArityLambda;

import jobs.BaseTask;
import jobs.FailedState;
import jobs.PendingState;
import jobs.PendingStateBox;
import jobs.TaskHandle;

import java.util.concurrent.CancellationException;

import futures.FutureBase;
import futures.FutureCompleter;
import futures.FutureWrapper;
import futures.ResolvableFuture;

import core.VoidResult;

public class CompletionHandler extends ArityLambda implements OneArgFunction {
	public final TaskHandle job;
	public final FutureCompleter handle;

	public CompletionHandler(FutureCompleter handle, TaskHandle job) {
		super(1);
		this.handle = handle;
		this.job = job;
	}

	@Override
	public Object onCompletion(Object cause) {
		Throwable t = (Throwable) cause;
		FutureCompleter a = handle;
		// A CancellationException cancels the future with interruption; any other Throwable
		// becomes the future's exception.
		if (t != null) {
			if (t instanceof CancellationException) {
				a.settled = true;
				FutureWrapper resultFuture = a.future;
				if (resultFuture != null) {
					if (resultFuture.delegate.cancel(true)) {
						a.tag = null;
						a.future = null;
						a.cancelHook = null;
						return VoidResult.INSTANCE;
					}
				}
			} else {
				a.settled = true;
				FutureWrapper resultFuture = a.future;
				if (resultFuture != null) {
					if (resultFuture.delegate.setException(t)) {
						a.tag = null;
						a.future = null;
						a.cancelHook = null;
						return VoidResult.INSTANCE;
					}
				}
			}
		} else {
			Object result = ((BaseTask) this.job).getState();
			if (result instanceof PendingState) {
				// A null cause with the job still pending means this ran too early.
				throw new IllegalStateException("This job has not completed yet");
			} else {
				if (result instanceof FailedState) {
					// A failed state rethrows its stored cause unchecked and leaves the future
					// untouched.
					throw rethrow(((FailedState) result).cause);
				}
				// A PendingStateBox is unwrapped to its inner state when that is non-null, so a
				// box holding S stores S rather than the box.
				PendingStateBox box = (result instanceof PendingStateBox) ? (PendingStateBox) result : null;
				PendingState unboxed = box != null ? box.state : null;
				if (unboxed != null) result = unboxed;
				a.settled = true;
				FutureWrapper resultFuture = a.future;
				if (resultFuture != null) {
					ResolvableFuture future = resultFuture.delegate;
					// A null result is stored as NULL_MARKER so it differs from the unset null the
					// CAS expects; only a successful CAS completes the future and clears the
					// references.
					Object value = (result == null) ? FutureBase.NULL_MARKER : result;
					if (FutureBase.helper.casValue(future, null, value)) {
					FutureBase.complete(future);
					a.tag = null;
					a.future = null;
					a.cancelHook = null;
				}
				}
			}
			return VoidResult.INSTANCE;
		}
		return VoidResult.INSTANCE;
	}

	// throws any Throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
