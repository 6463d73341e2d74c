// Stand-in for emoji2's font metadata load task: without a downloadable-font provider the load
// fails (reason -1, provider not found); the loader's executor is then shut down.
package androidx.emoji2.text;

import callback.ResourceCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class m_2 implements Runnable {
    public final ResourceCallback callback;
    public final ThreadPoolExecutor executor;

    public m_2(Object loader, ResourceCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            callback.notifyFailure(-1);
        } finally {
            executor.shutdown();
        }
    }
}
