// Stand-in for SqlBrite's content query: runs the ContentResolver query.
package app.data;

import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Callable;

public class QueryArgs implements Callable<Cursor> {
    public final CursorSource source;
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    public QueryArgs(CursorSource source, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.source = source;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public Cursor call() {
        // Logs every query before running it; SqlBrite logs only with logging enabled, after the
        // query.
        source.logger.apply("QUERY " + uri);
        return source.resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
