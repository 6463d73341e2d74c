// Stand-in for the Google Mobile Ads signal generator. No webview service here: each attempt fails
// through AppHelper's failure callback, which counts and retries as the flags allow.
package signals;

import app.delegate.AppHelper;

import events.EventLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final EventLog eventSink = new EventLog();
    public final String eventSource = "sgs";
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean webViewInitialized = new AtomicBoolean();

    public void initializeWebViewForSignalCollection() {
        new AppHelper(0, this).t(new IllegalStateException("No webview for signal collection"));
    }
}
