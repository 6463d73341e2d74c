/*
 * Shows the title, artist and artwork of the queue entry at the current position, with the queue
 * and position pushed in through updateQueue and updateMetadata. A content observer on the album
 * store and on the app's store re-runs updateMetadata for the stored position when either changes,
 * so new artwork shows without a queue update. The position is stored even while no views exist. A
 * position outside the list blanks the text and the image.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import com.lanlabex.bmplayer.ui.views.QueuePagerView;
import queue.QueueEntry;
import queuepager.QueuePagerPresenter;
import sources.QueueSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The now-playing pager: shows the queue entry at the current position with its artwork; a tap on the artwork
 * offers to reload the cover or reset a chosen one (app.dispatch.ActionDispatcher kind 12).
 */
public class QueuePagerFragment extends q_2 implements QueuePagerView, QueueSource {
    public final QueuePagerPresenter presenter = new QueuePagerPresenter();
    public List<QueueEntry> items = new ArrayList<>();
    public int position;
    TextView page;
    ImageView artwork;
    /** A reloaded cover or a changed choice shows at once. */
    final ContentObserver covers = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            // The handler on the main looper delivers changes on the main thread, where the views
            // can be updated; the stored position is reused.
            updateMetadata(position);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        artwork = new ImageView(inflater.getContext());
        artwork.setOnClickListener(v -> {
            // With an empty queue or a position out of range there is no song to act on, so no
            // dialog opens.
            if (position < 0 || position >= items.size()) return;
            CharSequence[] modes = {v.getContext().getText(com.lanlabex.bmplayer.R.string.artwork_reload), v.getContext().getText(com.lanlabex.bmplayer.R.string.artwork_reset)};
            new dialogs.AppDialog(new dialogs.DialogBuilder(v.getContext()).title(com.lanlabex.bmplayer.R.string.artwork_title)
                    .items(modes, new app.dispatch.ActionDispatcher(v.getContext(), 12, items.get(position).song)::applyThemeForMode)).show();
        });
        root.addView(artwork, new LinearLayout.LayoutParams(-1, 0, 1));
        page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        root.addView(page);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // notifyForDescendants is true, so a change to any single album row under the URI also
        // triggers the observer.
        view.getContext().getContentResolver().registerContentObserver(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, true, covers);
        view.getContext().getContentResolver().registerContentObserver(provider.StoreContract.CONTENT_URI, true, covers);
        // The presenter is bound only after the views exist and the observers are registered.
        presenter.bind(this);
    }

    @Override
    public void onDestroyView() {
        // One unregister call removes the observer from both URIs it was registered on.
        page.getContext().getContentResolver().unregisterContentObserver(covers);
        presenter.detachView();
    }

    public void updateQueue(int position, List<QueueEntry> items) {
        this.items = items;
        updateMetadata(position);
    }

    public void updateMetadata(int position) {
        this.position = position;
        // The position is saved before this check, so views that come later, or an observer
        // change, use the latest value.
        if (page == null) return;
        if (position < 0 || position >= items.size()) {
            page.setText(null);
            artwork.setImageDrawable(null);
        } else {
            QueueEntry e = items.get(position);
            page.setText(e.song.title + "\n" + e.song.artistName);
            // A new load into the same ImageView replaces the previous song's artwork.
            app.imaging.ImageLoader.instance.with(page.getContext()).load(e.song).into(artwork);
        }
    }
}
