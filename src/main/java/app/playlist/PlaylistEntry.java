/*
 * A row of the artwork picker for one artwork choice. createViewHolder builds a vertical row with
 * a 240-pixel image above a label, and bind fills it from the entry's type, file and selected
 * flag. A tap hands the entry to the binder, which sets the selection and redraws the list. The
 * image loads only when a source is present.
 */
package app.playlist;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import app.view.EntryOptions;
import app.view.ItemBinder;
import model.KeyedItem;

import java.io.File;

/**
 * An artwork choice of the picker: type 0 the media store's album art, 1 the art embedded in the tags,
 * 2 an image file (without source: the folder images not loaded yet). A tap selects it.
 */
public class PlaylistEntry implements items.ItemViewType {
    public final int type;
    public final KeyedItem source;
    public final EntryOptions binder;
    public File file;
    public boolean selected;

    public PlaylistEntry(int type, KeyedItem source, EntryOptions binder) {
        this(type, source, binder, null, false);
    }

    public PlaylistEntry(int type, KeyedItem source, EntryOptions binder, File file, boolean selected) {
        this.type = type;
        this.source = source;
        this.binder = binder;
        this.file = file;
        this.selected = selected;
    }

    public int getViewType() {
        return 5005;
    }

    public void bind(y0_2 holder) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView image = (ImageView) row.getChildAt(0);
        TextView label = (TextView) row.getChildAt(1);
        // Type 0 shows "Media store" and type 1 shows "Tags"; any other type shows the file name,
        // or "Folder" when no file is set.
        label.setText(type == 0 ? "Media store" : type == 1 ? "Tags" : file != null ? file.getName() : "Folder");
        // Selected rows get a translucent blue tint with alpha 0x33. Others are reset to
        // transparent, since a recycled holder keeps the background it was last given.
        row.setBackgroundColor(selected ? 0x3300aaff : Color.TRANSPARENT);
        // The cast requires binder to be an ItemBinder; any other EntryOptions makes the tap throw
        // ClassCastException.
        row.setOnClickListener(v -> ((ItemBinder) binder).select(this));
        if (source != null) {
            // With a file, the fetcher loads that file for the source; without one, it is given
            // the type, which picks media-store or tag art.
            app.imaging.ImageLoader.instance.with(row.getContext())
                    .load(file != null ? new fetchers.ArtworkSourceFetcher(source, file) : new fetchers.ArtworkSourceFetcher(source, type))
                    .build().into(image);
        }
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        Context c = parent.getContext();
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(16, 16, 16, 16);
        row.addView(new ImageView(c), new LinearLayout.LayoutParams(240, 240));
        row.addView(new TextView(c));
        return new y0_2(row);
    }
}
