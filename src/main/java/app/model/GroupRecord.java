package app.model;

import android.database.Cursor;

/** A genre read from a media store genres row (_id, name). */
public class GroupRecord extends model.Genre {
    public GroupRecord(Cursor cursor) {
        super(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("name")));
    }
}
