// Stand-in for the multi-sheet event relay: a accepts an event and hands it to every listener.
package g3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class b_2 {
    public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    public final Consumer<Object> a = event -> {
        for (Consumer<Object> listener : listeners) listener.accept(event);
    };
}
