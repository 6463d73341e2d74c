// Stand-in for RxJava's CompositeDisposable.
package disposables;

import java.util.ArrayList;

public class DisposableGroup implements Subscription {
    final ArrayList<Subscription> items = new ArrayList<>();

    /**
     * Adding after dispose leaves the item undisposed, unlike RxJava.
     */
    public synchronized void add(Subscription s) {
        items.add(s);
    }

    public synchronized void dispose() {
        for (Subscription s : items) s.dispose();
        items.clear();
    }
}
