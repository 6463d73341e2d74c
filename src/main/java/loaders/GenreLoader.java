package loaders;

import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.modelviews.ModelView;
import helpers.PermissionTarget;

import java.util.List;

/** Once media access is granted, puts the rebuilt queue rows into the queue screen. */
public final class GenreLoader implements PermissionTarget {
    public final QueueFragment fragment;
    public final List<ModelView> items;
    public final int position;

    public GenreLoader(QueueFragment fragment, List<ModelView> items, int position) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onPermissionGranted() {
        fragment.setItems(items, position);
    }
}
