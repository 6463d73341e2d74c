/*
 * Creates the play_count table with one row per _id, a count that starts at 0 and a nullable
 * time_played.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Holds the play_count table that PlayCountContentProvider serves. */
public class PlayCountDatabaseHelper extends SQLiteOpenHelper {
    public PlayCountDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE play_count (_id INTEGER PRIMARY KEY, play_count INTEGER NOT NULL DEFAULT 0, time_played INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, losing every stored count, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS play_count");
        onCreate(db);
    }
}
