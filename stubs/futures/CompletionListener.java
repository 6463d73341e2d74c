// Stand-in for the androidx asListenableFuture completion lambda; the work is app.dispatch.CompletionHandler's.
package futures;

import app.dispatch.CompletionHandler;
import jobs.AsyncJob;

public final class CompletionListener extends CompletionHandler {
    public CompletionListener(futurebridge.FutureCompleter completer, AsyncJob job) {
        super(completer, job);
    }
}
