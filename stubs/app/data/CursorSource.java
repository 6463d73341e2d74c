// Stand-in for SqlBrite's BriteContentResolver: the resolver, logger, scheduler and transformer of its queries.
package app.data;

import android.content.ContentResolver;

public class CursorSource {
    public final ContentResolver resolver;
    public final Mapper logger;
    public final app.reactive.Scheduler scheduler;
    public final app.functional.Function0Impl transformer;
    public boolean notifyChanges = true;

    public CursorSource(ContentResolver resolver, Mapper logger, app.reactive.Scheduler scheduler, app.functional.Function0Impl transformer) {
        this.resolver = resolver;
        this.logger = logger;
        this.scheduler = scheduler;
        this.transformer = transformer;
    }
}
