package com.lanlabex.bmplayer.search;

import com.lanlabex.bmplayer.ui.modelviews.SongModelView;
import java.util.LinkedHashMap;
import java.util.Map;
import reactive.SingleValue;

/** Multi-selection of search hits: a long press toggles a hit; while any is selected, a click toggles too. */
public final class SelectionHelper {
    public final Map<Integer, SingleValue> selected = new LinkedHashMap<>();
    /** Runs after each change of the selection (the search screen shows it). */
    public Runnable onChange;

    public boolean handleLongClick(int position, SongModelView view, SingleValue songs) {
        if (selected.remove(position) == null) selected.put(position, songs);
        if (onChange != null) onChange.run();
        return true;
    }

    public boolean handleClick(int position, SongModelView view, SingleValue songs) {
        return !selected.isEmpty() && handleLongClick(position, view, songs);
    }
}
