/*
 * Serves one SQLite table of artwork rows through the content-provider interface: onCreate only
 * builds the open helper, and each query, insert, update or delete opens the database through it
 * when called. Writes notify observers of the uri they were given, and queries register their
 * cursor for that uri, so a screen holding a cursor hears of later changes. Because _key is unique
 * and inserts replace on conflict, inserting a row for a key already stored removes the old row
 * and adds a new one with a fresh _id.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** Stores the user-chosen artwork per key; an insert replaces the key's row. */
public final class CustomArtworkProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        helper = new SQLiteOpenHelper(context, "custom_artwork.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE custom_artwork (_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT UNIQUE, type INTEGER, _data TEXT)");
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = helper.getReadableDatabase().query("custom_artwork", projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request uri lets the notifyChange calls of insert, update and delete on
        // that same uri reach the observers of this cursor.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertWithOnConflict returns the new row id, or -1 on an error, and that value becomes
        // the last path segment of the returned uri.
        long id = helper.getWritableDatabase().insertWithOnConflict("custom_artwork", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().delete("custom_artwork", selection, selectionArgs);
        // Observers are told only when at least one row was removed, so a selection that matches
        // nothing stays silent.
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().update("custom_artwork", values, selection, selectionArgs);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) { return null; }
}
