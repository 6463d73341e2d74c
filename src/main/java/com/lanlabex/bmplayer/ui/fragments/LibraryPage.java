/*
 * One library tab whose kind is stored in the arguments by newInstance. kind() reads it back to
 * choose both the Library query and the row type. load runs the query on the io scheduler and
 * delivers the result to show on the main thread. show rebuilds every row from the result. Taps go
 * through tap, which toggles selection while anything is selected, and long presses go through
 * toggle. toggle updates selected, rebuilds the rows from the last loaded list and asks the parent
 * LibraryController to refresh the contextual toolbar. While the view exists, a media store
 * observer and a listener for changed tables trigger reloads.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.delegate.DispatchRunnable;
import app.ui.ItemAdapter;
import app.util.AppUtils;
import com.lanlabex.bmplayer.ui.modelviews.AlbumView;
import com.lanlabex.bmplayer.ui.modelviews.ArtistView;
import com.lanlabex.bmplayer.ui.modelviews.GenreView;
import com.lanlabex.bmplayer.ui.modelviews.SongView;
import feedback.ContextCallback;
import model.Library;
import observers.CallbackObserver;
import operators.ObserveOnObserver;
import reactive.SingleTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One library tab (0 songs, 1 albums, 2 artists, 3 genres): the media store's items, loaded off the
 * main thread and reloaded when the media store changes. A song plays the list from it; an album,
 * artist or genre opens its page.
 */
public class LibraryPage extends q_2 {
    public final ItemAdapter adapter = new ItemAdapter();
    /** The selected items (songs, albums or artists): a long press selects a row, and while any is selected a tap toggles one. */
    public final List selected = new ArrayList();
    /**
     * The last list handed to show. toggle rebuilds the rows from it without querying again.
     */
    List loaded = new ArrayList();
    /**
     * Runs on the main looper. Each change to the media store starts a full reload.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        public void onChange(boolean selfChange) { load(); }
    };
    /** The include / exclude folders changed: the shown songs change with them. */
    private final app.functions.Receiver tables = changed -> {
        // Only a change set containing "inclexcl" reloads. Other table names are ignored.
        if (((java.util.Set) changed).contains("inclexcl")) load();
    };

    public static LibraryPage newInstance(int kind) {
        LibraryPage page = new LibraryPage();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        page.S0(args);
        return page;
    }

    public int kind() { return getArguments().getInt("kind"); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered with descendants, so changes to any URI under the audio media URI also reach
        // the observer.
        X().getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer);
        com.google.android.gms.internal.ads.pl.e().d().listeners.add(tables);
        load();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so media store changes stop triggering
        // loads once the view is gone.
        X().getContentResolver().unregisterContentObserver(observer);
        com.google.android.gms.internal.ads.pl.e().d().listeners.remove(tables);
    }

    void load() {
        int kind = kind();
        // Kind 0 loads songs, 1 albums and 2 artists. Kind 3, like any other value, loads genres.
        SingleTask.fromCallable(() -> kind == 0 ? Library.songs() : kind == 1 ? Library.albums() : kind == 2 ? Library.artists() : Library.genres())
                .subscribeOn(schedulers.Schedulers.io)
                .subscribeActual(new ObserveOnObserver(new CallbackObserver(v -> show((List) v), app.util3.Validation.ON_ERROR_MISSING),
                        mainthread.AndroidSchedulers.mainThread()));
    }

    void show(List loaded) {
        // A load that completes after X() has become null is dropped without building rows.
        if (X() == null) return;
        MainController main = (MainController) W().parent.W().parent;
        this.loaded = loaded;
        List rows = new ArrayList();
        for (int i = 0; i < loaded.size(); i++) {
            Object item = loaded.get(i);
            final int position = i;
            switch (kind()) {
                case 0: {
                    SongView row = new SongView((model.SongEntry) item);
                    // Each row captures its own index, so tapping the third song plays the loaded
                    // list starting at position 2.
                    row.onClick = v -> tap(item, () -> AppUtils.playList(loaded, position, false, new ContextCallback(11, X())));
                    row.onLongClick = v -> toggle(item);
                    // Selection survives a rebuild because membership is checked with contains on
                    // the new items.
                    row.selected = selected.contains(item);
                    rows.add(row);
                    break;
                }
                case 1: {
                    AlbumView row = new AlbumView((model.Album) item);
                    row.onClick = v -> tap(item, new DispatchRunnable(main, 2, item));
                    row.onLongClick = v -> toggle(item);
                    row.selected = selected.contains(item);
                    rows.add(row);
                    break;
                }
                case 2: {
                    ArtistView row = new ArtistView((model.Artist) item);
                    row.onClick = v -> tap(item, new DispatchRunnable(main, 4, item));
                    row.onLongClick = v -> toggle(item);
                    row.selected = selected.contains(item);
                    rows.add(row);
                    break;
                }
                default: {
                    GenreView row = new GenreView((model.Genre) item);
                    // Genre rows skip tap and toggle: a tap always opens the genre, a long press
                    // shows its menu, and they are never marked selected.
                    row.onClick = v -> new DispatchRunnable(main, 3, item).run();
                    row.onLongClick = v -> showMenu((model.Genre) item, (View) v);
                    rows.add(row);
                }
            }
        }
        // Replaces the whole row list and redraws everything, with no diff against the previous
        // rows.
        adapter.items = rows;
        adapter.notifyDataSetChanged();
    }

    /** A genre row's menu over the genre's songs: play next, add to queue, exclude, delete with its dialog (WidgetUpdateHandler). */
    void showMenu(model.Genre genre, View row) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(X(), row);
        popup.inflate(com.lanlabex.bmplayer.R.menu.menu_genre);
        app.callbacks.ActionHost show = dialog -> ((app.view.DeleteDialog) dialog).show(((com.lanlabex.bmplayer.ui.activities.MainActivity) getActivity()).getSupportFragmentManager());
        popup.setOnMenuItemClickListener(new app.widget.WidgetUpdateHandler(genre.getSongs(), X(), null, show, 0)::onMenuItemClick);
        popup.show();
    }

    void tap(Object item, Runnable action) {
        // With nothing selected, the row's own action runs. Otherwise the tap only adds the item
        // to the selection or removes it.
        if (selected.isEmpty()) action.run();
        else toggle(item);
    }

    /** Selects the item or leaves it out of the selection (null ends the selection), and shows the selection's menu. */
    void toggle(Object item) {
        // remove returns false when the item was absent, and then the item is added. Starting from
        // [a], toggle(a) leaves [] and toggle(b) then gives [b]. Passing null clears the
        // selection.
        if (item == null) selected.clear();
        else if (!selected.remove(item)) selected.add(item);
        // Rebuilds the rows so their selected marks match the new selection before the toolbar is
        // updated.
        show(loaded);
        ((LibraryController) W().parent).showSelection(this);
    }
}
