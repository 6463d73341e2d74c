// Stand-in for Glide 3 EngineJob (the fields this app reads).
package engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

public final class LoadJob {
    public final List<callbacks.LoadCallback> callbacks = new ArrayList<>();
    public Set<callbacks.LoadCallback> ignoredCallbacks;
    public boolean hasResource;
    public boolean hasException;
    public boolean isCancelled;
    public LoadRunnable runnable;
    public Future future;
    public enginecore.LoadEngine listener;
    public decode.CacheKey key;
}
