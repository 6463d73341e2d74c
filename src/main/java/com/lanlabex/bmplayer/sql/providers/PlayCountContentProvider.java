/*
 * Serves a SQLite play_count table through content URIs: code 10 addresses the whole table and
 * code 20 addresses one row by its numeric id. The database helper is created in onCreate with
 * schema version 2, and every operation opens a writable database from it. The single-row forms
 * take the id from the last path segment and, when the caller also passes a selection, join the
 * two with AND. Writes then call notifyChange on the request URI, and query registers its cursor
 * on that same URI, so observers of a URI are told when it changes.
 */
package com.lanlabex.bmplayer.sql.providers;

import util.SqlClauses;

import database.PlayCountDatabaseHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PlayCountContentProvider extends ContentProvider {
    /**
     * A URI that matches neither pattern yields NO_MATCH, and each operation's switch then throws
     * IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.lanlabex.bmplayer.play_count.contentprovider", "play_count", 10);
        // The # wildcard matches only an all-digit segment, so play_count/abc does not match and
        // is rejected.
        uriMatcher.addURI("com.lanlabex.bmplayer.play_count.contentprovider", "play_count/#", 20);
    }

    public PlayCountDatabaseHelper dbHelper;

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase sqlDb = dbHelper.getWritableDatabase();
        int rowsDeleted;

        switch (uriType) {
            case 10 -> rowsDeleted = sqlDb.delete("play_count", selection, selectionArgs);
            case 20 -> {
                String id = uri.getLastPathSegment();
                // The id is bound as an argument rather than concatenated. A caller selection is
                // wrapped in parentheses so that an OR inside it cannot widen the id condition;
                // for example, "a=? or b=?" becomes "_id=? and (a=? or b=?)".
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDb.delete("play_count", "_id=?", new String[] {id});
                } else {
                    rowsDeleted = sqlDb.delete("play_count", "_id=? and (" + selection + ")", withIdArg(id, selectionArgs));
                }
            }
            default -> throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Observers are notified even when no row was deleted, unlike update, which notifies only
        // on a change.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public final String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDb = dbHelper.getWritableDatabase();

        long rowId;

        switch (uriType) {
            case 10 -> {
                rowId = sqlDb.insert("play_count", null, values);
                // On failure insert returns -1, so no change is notified and the returned URI
                // reads play_count/-1.
                if (rowId != -1) getContext().getContentResolver().notifyChange(uri, null);
            }
            default -> throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // The returned URI is relative and has no scheme or authority, for example play_count/12.
        return Uri.parse("play_count/" + rowId);
    }

    @Override
    public final boolean onCreate() {
        dbHelper = new PlayCountDatabaseHelper(getContext(), "play_count.db", null, 2);
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String[] knownColumns = new String[] {"_id", "play_count", "time_played"};

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode makes the builder reject a selection that would break out of its WHERE
        // clause.
        queryBuilder.setStrict(true);
        if (projection != null) {
            Set<String> projectionSet = new HashSet<>(Arrays.asList(projection));
            Set<String> availableColumnsSet = new HashSet<>(Arrays.asList(knownColumns));

            // The requested columns must be a subset of the three known ones, and duplicates are
            // allowed. A null projection skips this check and selects every column.
            if (!availableColumnsSet.containsAll(projectionSet)) {
                throw new IllegalArgumentException("Unknown columns in PROJECTION");
            }
        }

        queryBuilder.setTables("play_count");

        int uriType = uriMatcher.match(uri);

        switch (uriType) {
            case 10 -> {
            }
            case 20 -> {
                queryBuilder.appendWhere("_id=");
                // The id is added as an escaped string literal, so play_count/7 gives _id='7'. The
                // builder combines this with any caller selection using AND.
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
            }
            default -> throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // The cursor's observers are told about later notifyChange calls on this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDb = dbHelper.getWritableDatabase();
        int rowsUpdated;

        switch (uriType) {
            case 10 -> rowsUpdated = sqlDb.update("play_count", values, selection, selectionArgs);
            case 20 -> {
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDb.update("play_count", values, SqlClauses.whereId("_id=", id), null);
                } else {
                    // The joining works as in delete: the id is bound first and the caller's
                    // clause is parenthesised.
                    rowsUpdated = sqlDb.update("play_count", values, "_id=? and (" + selection + ")", withIdArg(id, selectionArgs));
                }
            }
            default -> throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Observers are notified only when at least one row changed.
        if (rowsUpdated > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    /**
     * Puts the id first so that it binds to the leading "_id=?". For example, id "7" with args
     * ["x"] gives ["7","x"], and null args give ["7"].
     */
    private static String[] withIdArg(String id, String[] selectionArgs) {
        if (selectionArgs == null) {
            return new String[] {id};
        }
        String[] args = new String[selectionArgs.length + 1];
        args[0] = id;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }
}
