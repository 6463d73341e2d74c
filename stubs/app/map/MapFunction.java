// Stand-in for SqlBrite's mapToList: runs the query and maps each row (kind 10).
package app.map;

import android.database.Cursor;

import java.util.ArrayList;

public final class MapFunction implements functions.ValueMapper {
    public final int kind;
    public final functions.ValueMapper rowMapper;

    public MapFunction(int kind, functions.ValueMapper rowMapper) {
        this.kind = kind;
        this.rowMapper = rowMapper;
    }

    public Object apply(Object query) {
        ArrayList list = new ArrayList();
        // Null cursor yields an empty list; SqlBrite's mapToList emits nothing.
        try (Cursor c = ((app.data.cursor.CursorQuery) query).run()) {
            while (c != null && c.moveToNext()) list.add(rowMapper.apply(c));
        }
        return list;
    }
}
