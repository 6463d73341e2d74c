package com.lanlabex.bmplayer.ui.detail;

import com.lanlabex.bmplayer.ui.modelviews.AlbumView;

/** Kind 6: an album to its tile in the detail page's albums row. */
public final class DetailMapper implements functions.ValueMapper {
    public final BaseDetailFragment fragment;
    public final int kind;

    public DetailMapper(BaseDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public Object apply(Object album) {
        return new AlbumView((model.Album) album);
    }
}
