// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.sources;

import java.util.concurrent.Callable;

/** A single value computed by a Callable (Single.fromCallable role). */
public final class CallableSource extends app.reactive.Deferred {
    public CallableSource(Callable callable) { super(callable); }
}
