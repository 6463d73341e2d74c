package app.model;

import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import app.ui.ItemAdapter;

/** A row of the inclexcl table (a folder path and its type: 0 included, 1 excluded); a tap removes it. */
public class ListRecord implements items.ItemViewType {
    public final String path;
    public final int type;
    /** The list showing this row (set by ActionFunction kind 4). */
    public ItemAdapter adapter;

    public ListRecord(Cursor cursor) {
        path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    }

    public int getViewType() {
        return 5004;
    }

    public void bind(y0_2 holder) {
        TextView v = (TextView) holder.itemView;
        v.setText(path);
        v.setOnClickListener(x -> remove());
    }

    public void remove() {
        app.data.TableDatabase db = com.google.android.gms.internal.ads.pl.e().d();
        db.helper.getWritableDatabase().delete("inclexcl", "path=? AND type=?", new String[]{path, String.valueOf(type)});
        db.notifyTables(java.util.Collections.singleton("inclexcl"));
        adapter.removeItem(adapter.items.indexOf(this));
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setPadding(32, 24, 32, 24);
        return new y0_2(v);
    }
}
