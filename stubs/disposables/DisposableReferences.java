// Stand-in for RxJava DisposableHelper.setOnce.
package disposables;

import java.util.concurrent.atomic.AtomicReference;
import subscriptions.SubscriptionHandle;

public final class DisposableReferences {
    public static boolean assign(AtomicReference ref, SubscriptionHandle handle) {
        if (ref.compareAndSet(null, handle)) return true;
        // No double-subscription error reaches RxJavaPlugins, unlike RxJava.
        handle.dispose();
        return false;
    }
}
