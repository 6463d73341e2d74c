package query;

import android.net.Uri;

/** The arguments of one ContentResolver query. */
public class QueryParams {
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
}
