package com.lanlabex.bmplayer.ui.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ItemComparator;
import app.dispatch.ActionDispatcher;
import app.genre.AlbumsProvider;
import app.genre.DetailView;
import app.genre.GenreDataSource;
import app.genre.GenreDetailHandler;
import app.genre.GenreDetailState;

import com.lanlabex.bmplayer.ui.modelviews.SongView;

import disposables.Subscription;
import observers.CallbackObserver;
import operators.ObserveOnObserver;
import reactive.SingleTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A detail page (genre, album, artist): a header with the name and artwork, then the albums row and
 * the songs, loaded off the main thread by GenreDetailHandler and shown on it.
 */
public abstract class BaseDetailFragment extends q_2 implements AlbumsProvider, GenreDataSource, DetailView, model.SongCollection {
    /** The list adapter of detail pages: a new list is diffed off the main thread and applied on it. */
    public static class DetailAdapter extends app.ui.ItemAdapter {
        public Subscription setItems(List items) {
            return submitListWith(items, null);
        }

        public Subscription updateItems(List items, SongsLoadedCallback loaded) {
            Subscription s = submitListWith(items, null);
            loaded.run();
            return s;
        }
    }

    /** Reloads the page (androidx.activity.b_2 kind 12). */
    public final class Loader {
        public void load() {
            new GenreDetailHandler(state, 0).subscribe();
        }
    }

    public final DetailAdapter adapter = new DetailAdapter();
    public final views.AlbumsRowView albumsRow = new views.AlbumsRowView();
    public Subscription itemsSubscription;
    public Subscription albumsSubscription;
    public RecyclerView recyclerView;
    public final GenreDetailState state = new GenreDetailState(0);
    public final Loader detailLoader = new Loader();
    /** The page's songs, the one list of an array (joined by SearchResultCallable mode 1). */
    public final model.DataSource dataSource = () -> {
        Object[] lists = new Object[1];
        loadSongs().subscribeActual(new reactive.TaskObserver() {
            public void onSuccess(Object songs) { lists[0] = songs; }

            public void onError(Throwable e) { throw new RuntimeException(e); }
        });
        return lists;
    };

    public abstract SingleTask loadSongs();

    public abstract String getGenreName();

    public abstract Drawable getGenreArtwork();

    public abstract int getGenreSongsSortOrder();

    public abstract boolean isGenreSongsSortAscending();

    public abstract void setGenreSongsSortOrder(int order);

    public abstract void setGenreSongsSortAscending(boolean ascending);

    public abstract int getGenreAlbumsSortOrder();

    public abstract boolean isGenreAlbumsSortAscending();

    public abstract void setGenreAlbumsSortOrder(int order);

    public abstract void setGenreAlbumsSortAscending(boolean ascending);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        state.fragment = this;
        state.dataSource = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(getGenreName());
        name.setTextSize(22);
        ImageView artwork = new ImageView(context);
        artwork.setImageDrawable(getGenreArtwork());
        LinearLayout buttons = new LinearLayout(context);
        Button playNext = new Button(context);
        playNext.setText(com.lanlabex.bmplayer.R.string.menu_play_next);
        playNext.setOnClickListener(v -> deliver(new GenreDetailHandler(state, 5)));
        Button sort = new Button(context);
        sort.setText(com.lanlabex.bmplayer.R.string.sort);
        sort.setOnClickListener(v -> showSortDialog());
        Button more = new Button(context);
        more.setText("\u22ee");
        more.setOnClickListener(this::showMenu);
        buttons.addView(playNext);
        buttons.addView(sort);
        buttons.addView(more);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);
        root.addView(artwork, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * context.getResources().getDisplayMetrics().density)));
        root.addView(name);
        root.addView(buttons);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        state.attachView(this);
        new androidx.activity.b_2(12, this).run();
    }

    @Override
    public void onPause() {
        state.detachView();
        super.onPause();
    }

    /** Sorts the songs by the saved order: 0 album/disc/track, 1 title, 2 track, 3 duration, 4 date added, 5 year, 6 album, 7 artist. */
    public void sortSongs(List songs) {
        int order = getGenreSongsSortOrder();
        if (order == 0) {
            new app.actions.ListMapper(17).apply(songs);
        } else {
            int[] kinds = {0, 20, 3, 26, 27, 2, 0, 1};
            Collections.sort(songs, new ItemComparator(kinds[order]));
        }
        if (!isGenreSongsSortAscending()) Collections.reverse(songs);
    }

    @Override
    public ArrayList createSongItems(List songs) {
        ArrayList items = new ArrayList();
        for (Object s : songs) {
            SongView view = new SongView((model.SongEntry) s);
            view.onClick = v -> onSongClick((SongView) v);
            items.add(view);
        }
        return items;
    }

    /** Plays the page's songs from the tapped one (ActionDispatcher kind 10). */
    public void onSongClick(SongView view) {
        deliver(new ActionDispatcher(this, 10, view));
    }

    /** Loads the page's songs off the main thread (SearchResultCallable mode 1) and hands them to the consumer on it. */
    void deliver(functions.ValueConsumer consumer) {
        SingleTask.fromCallable(() -> {
            List songs = new ArrayList();
            ((operators.OperatorSource) new app.search.SearchResultCallable(1, this).call()).subscribe(com.lanlabex.bmplayer.search.SearchPresenter.into(songs));
            return songs;
        }).subscribeOn(schedulers.Schedulers.io).subscribeActual(new ObserveOnObserver(
                new CallbackObserver(consumer, app.util3.Validation.ON_ERROR_MISSING), mainthread.AndroidSchedulers.mainThread()));
    }

    /** The page's songs, as the collection the page's menu acts on. */
    public sources.SongSource getSongs() {
        return new sources.SongSource(() -> ((Object[]) dataSource.load())[0]);
    }

    /**
     * The collection's menu: play, play next and add to queue over the page's songs (CallbackHub default kind);
     * delete with its dialog and shuffle (CallbackHub kind 5, the shuffle playing the received list by ActionConsumer mode 2).
     */
    void showMenu(View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(X(), anchor);
        popup.inflate(com.lanlabex.bmplayer.R.menu.menu_collection);
        app.ui.CallbackHub songs = new app.ui.CallbackHub(X(), this, null, 0);
        handlers.ItemHandler show = dialog -> ((app.view.DeleteDialog) dialog).show(((com.lanlabex.bmplayer.ui.activities.MainActivity) getActivity()).getSupportFragmentManager());
        Runnable shuffle = () -> deliver(new app.actions.ActionConsumer(new app.actions.ToastConsumer(null, X(), 1), 2));
        app.ui.CallbackHub all = new app.ui.CallbackHub(loadSongs(), show, shuffle, 5);
        popup.setOnMenuItemClickListener(item -> songs.onMenuItemClick(item) || all.onMenuItemClick(item));
        popup.show();
    }

    /** Song orders (see sortSongs), album orders (by name, year, artist) and the two directions; a choice is saved and the page reloads. */
    void showSortDialog() {
        String[] items = X().getResources().getStringArray(com.lanlabex.bmplayer.R.array.detail_sort_orders);
        new AlertDialog.Builder(X()).setItems(items, (d, which) -> {
            if (which < 8) setGenreSongsSortOrder(which);
            else if (which < 11) setGenreAlbumsSortOrder(which - 7);
            else if (which == 11) setGenreSongsSortAscending(!isGenreSongsSortAscending());
            else setGenreAlbumsSortAscending(!isGenreAlbumsSortAscending());
            new androidx.activity.b_2(12, this).run();
        }).show();
    }
}
