// Stand-in for Glide 3 Engine: the running jobs by key.
package enginecore;

import java.util.HashMap;
import java.util.Map;

public final class LoadEngine {
    public final Map<decode.CacheKey, engine.LoadJob> jobs = new HashMap<>();
}
