/*
 * Drives the genre detail load and its results through one class whose kind field picks the role.
 * subscribe zips the data source's song task with the fragment's sorted album task and merges them
 * in a kind-3 handler's apply. The zip runs on WorkerSchedulers.io, and its result passes through
 * a main-thread ObserveOnObserver to a kind-4 handler's accept, which puts the list on the
 * fragment's adapter. In accept, kind 5 queues songs, while kinds 0, 2, 6 and any kind without its
 * own case show the value as a long toast. All instances share one GenreDetailState.
 */
package app.genre;

import app.util.AppUtils;

import reactive.SingleTask;
import reactive.TaskScheduler;

import android.content.Context;
import android.widget.Toast;

import views.AlbumsRowView;
import views.EmptyView;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import com.lanlabex.bmplayer.ui.detail.DetailMapper;
import com.lanlabex.bmplayer.ui.detail.SongsLoadedCallback;
import com.lanlabex.bmplayer.ui.modelviews.HeaderView;

import app.actions.StringUtils;
import app.actions.Subscribable;

import app.media2.MediaUtils;

import app.util3.Validation;

import adapters.ZipperAdapter;
import disposables.DisposableGroup;
import disposables.Subscription;
import errors.ErrorUtils;
import functions.PairFunction;
import functions.ValueConsumer;
import listeners.ActionListener;
import mainthread.MainThreadSchedulers;
import observers.CallbackObserver;
import operators.ObserveOnObserver;
import schedulers.WorkerSchedulers;
import streams.ListStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GenreDetailHandler implements ActionListener, Subscribable, PairFunction, ValueConsumer {
    public final int kind;
    public final GenreDetailState state;

    public GenreDetailHandler(GenreDetailState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void subscribe() {
        // apply treats its first argument as songs and its second as albums, which matches the
        // order of the two tasks given to zip.
        int zipKind = 3;
        GenreDetailState genreDetailState = this.state;
        SingleTask zipped = SingleTask.zip(new ZipperAdapter(1, new GenreDetailHandler(genreDetailState, zipKind)), genreDetailState.dataSource.loadSongs(), genreDetailState.fragment.loadSortedAlbums()).subscribeOn(WorkerSchedulers.io);
        TaskScheduler mainThread = MainThreadSchedulers.mainThread();
        // Results go to a kind-4 handler's accept, and errors go to Validation.ON_ERROR_MISSING.
        CallbackObserver observer = new CallbackObserver(new GenreDetailHandler(genreDetailState, 4), Validation.ON_ERROR_MISSING);
        // A NullPointerException from subscribeActual is rethrown unchanged. Any other Throwable
        // is rethrown through ErrorUtils.toNullPointerException with the message "subscribeActual
        // failed".
        try {
            zipped.subscribeActual(new ObserveOnObserver(observer, mainThread));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            throw ErrorUtils.toNullPointerException(th, "subscribeActual failed", th);
        }
        ((DisposableGroup) genreDetailState.disposables).add(observer);
    }

    @Override
    public final void accept(Object obj) {
        GenreDetailState genreDetailState = this.state;
        switch (this.kind) {
            case 0: {
                String message = (String) obj;
                DetailView view = (DetailView) genreDetailState.view;
                // With no view attached, the message is dropped silently.
                if (view != null) {
                    Toast.makeText(((BaseDetailFragment) view).X(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                String message = (String) obj;
                DetailView view = (DetailView) genreDetailState.view;
                if (view != null) {
                    Toast.makeText(((BaseDetailFragment) view).X(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                List list = (List) obj;
                DetailView view = (DetailView) genreDetailState.view;
                if (view != null) {
                    // This is reached only when a view is attached. An empty list replaces the
                    // content with a single no-songs EmptyView instead of calling updateItems.
                    if (list.isEmpty()) {
                        BaseDetailFragment fragment = (BaseDetailFragment) view;
                        Subscription subscription = fragment.itemsSubscription;
                        // The previous itemsSubscription is disposed before the new one is stored,
                        // so the fragment holds only the latest one.
                        if (subscription != null) {
                            subscription.dispose();
                        }
                        fragment.itemsSubscription = fragment.adapter.setItems(Collections.singletonList(new EmptyView(R.string.msg_no_songs)));
                        return;
                    }
                    BaseDetailFragment fragment = (BaseDetailFragment) view;
                    Subscription subscription = fragment.itemsSubscription;
                    if (subscription != null) {
                        subscription.dispose();
                    }
                    fragment.itemsSubscription = fragment.adapter.updateItems(list, new SongsLoadedCallback(fragment));
                    return;
                }
                return;
            }
            case 5: {
                List songs = (List) obj;
                Objects.requireNonNull(genreDetailState);
                // A kind-7 handler is passed along with the songs; its accept falls to the default
                // toast branch.
                AppUtils.enqueueNext(new GenreDetailHandler(genreDetailState, 7), songs);
                return;
            }
            case 6: {
                String message = (String) obj;
                DetailView view = (DetailView) genreDetailState.view;
                if (view != null) {
                    Toast.makeText(((BaseDetailFragment) view).X(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                String message = (String) obj;
                DetailView view = (DetailView) genreDetailState.view;
                if (view != null) {
                    Toast.makeText(((BaseDetailFragment) view).X(), message, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        List songs = (List) obj;
        List albums = (List) obj2;
        Objects.requireNonNull(this.state);
        ArrayList items = new ArrayList();
        BaseDetailFragment fragment = (BaseDetailFragment) this.state.fragment;
        Objects.requireNonNull(fragment);
        List albumItems;
        // With no albums, the albums row keeps its old items and no header is added.
        if (albums.isEmpty()) {
            albumItems = Collections.emptyList();
        } else {
            ArrayList headerItems = new ArrayList();
            // Building the list also refreshes the albums row: its earlier albumsSubscription is
            // disposed, and the new album views are set on its adapter.
            Subscription subscription = fragment.albumsSubscription;
            if (subscription != null) {
                subscription.dispose();
            }
            AlbumsRowView albumsRow = fragment.albumsRow;
            List albumViews = (List) ListStream.of(albums).map(new DetailMapper(fragment, 6)).collect(MediaUtils.createDefaultPair());
            fragment.albumsSubscription = albumsRow.adapter.setItems(albumViews);
            Context context = fragment.X();
            int size = albums.size();
            StringBuilder builder = new StringBuilder();
            // The plural text is picked by count, then formatted with that count. The result is
            // read back from StringUtils.sharedBuilder, so the builder's length is reset to 0
            // first.
            String quantityText = context.getResources().getQuantityText(R.plurals.xx_albums, size).toString();
            StringBuilder sharedBuilder = StringUtils.sharedBuilder;
            sharedBuilder.setLength(0);
            Object[] formatArgs = {Integer.valueOf(size)};
            StringUtils.formatter.format(quantityText, formatArgs);
            String header = builder.append(sharedBuilder).toString();
            headerItems.add(new HeaderView(header));
            headerItems.add(fragment.albumsRow);
            albumItems = headerItems;
        }
        items.addAll(albumItems);
        items.addAll(this.state.dataSource.createSongItems(songs));
        return items;
    }
}
