// Stand-in for SqlBrite's Query: run() gives a fresh cursor.
package app.data.cursor;

import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Callable;

public class CursorQuery {
    public final Object source;
    public final Callable<Cursor> query;
    public final Uri uri;

    public CursorQuery(Object source, Callable<Cursor> query, Uri uri) {
        this.source = source;
        this.query = query;
        this.uri = uri;
    }

    public CursorQuery(Callable<Cursor> query) {
        this(null, query, null);
    }

    public Cursor run() {
        try {
            return query.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
