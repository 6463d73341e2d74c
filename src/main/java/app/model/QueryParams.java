package app.model;

/** The arguments of one media store query (the same object as query.QueryParams). */
public class QueryParams extends query.QueryParams {
    public QueryParams(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }
}
