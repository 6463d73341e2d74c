package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The app's own tables (inclexcl: path, type 0 = included, 1 = excluded), with change notices (BriteDatabase role). */
public final class TableDatabase {
    public final SQLiteOpenHelper helper;
    /** Tables-changed listeners: each receives the Set of changed table names. */
    public final List<app.functions.Receiver> listeners = new ArrayList<>();

    public TableDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, "bmplayer.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE inclexcl (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, type INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
    }

    public void notifyTables(Set<String> tables) {
        for (app.functions.Receiver l : new ArrayList<>(listeners)) l.accept(tables);
    }
    /** A query of a table (createQuery role): the producer runs sql when subscribed. */
    public SafeProducer a(String table, String sql) {
        return new SafeProducer(new app.reactive.core.Observable(0, new app.data.cursor.CursorQuery(() -> helper.getReadableDatabase().rawQuery(sql, null))));
    }
}
