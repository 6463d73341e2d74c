package com.lanlabex.bmplayer.search;

import app.actions.SettingsManager;
import app.dispatch.ActionDispatcher;
import app.schedulers.UiSchedulers;
import app.search.SearchRequest;
import app.search.SearchResultCallable;
import app.search.SearchResultPipeline;
import app.search.SearchRunnable;
import app.threads.WorkerPools;
import com.google.android.gms.internal.ads.Gu;
import com.lanlabex.bmplayer.ui.modelviews.AlbumView;
import com.lanlabex.bmplayer.ui.modelviews.ArtistView;
import java.util.ArrayList;
import java.util.List;
import observers.ResultObserver;
import operators.OperatorSource;
import repository.MediaRepository;
import results.SearchQuery;
import subscriptions.SubscriptionHandle;

/** Runs a search over the library off the main thread and shows the album, artist and song sections. */
public final class SearchPresenter {
    public Object view;
    public String currentQuery;
    public final SelectionHelper selectionHelper = new SelectionHelper();
    public Object songClickListener;
    public final MediaRepository repository = new MediaRepository();
    public final Gu helper;

    public SearchPresenter(Gu helper) { this.helper = helper; }

    public void search(String query) {
        String q = query == null ? "" : query;
        WorkerPools.background.execute(() -> {
            List results = new ArrayList();
            ((OperatorSource) new SearchResultCallable(0, view).call()).subscribe(into(results));
            ActionDispatcher deliver = new ActionDispatcher(this, 5, new SearchQuery(q));
            UiSchedulers.main().execute(() -> deliver.accept(results));
        });
    }

    /** The album and artist sections (each when its option is on, else empty) and the song section for the query. */
    public Object[] sections(String q) {
        SettingsManager settings = SettingsManager.getInstance();
        List albums = new ArrayList(), artists = new ArrayList(), songs = new ArrayList();
        if (settings.getBoolean("search_albums", true))
            new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 1), into(albums), 0).onNext(repository.albums());
        if (settings.getBoolean("search_artists", true))
            new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 0), into(artists), 1).onNext(repository.artists());
        new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 2), into(songs), 2).onNext(repository.songs());
        return new Object[] {albums, artists, songs};
    }

    /** An observer that adds each list it receives to the given one. */
    public static ResultObserver into(List out) {
        return new ResultObserver() {
            public void onSubscribe(SubscriptionHandle h) {}
            public void onNext(Object v) { out.addAll((List) v); }
            public void onError(Throwable t) { throw new RuntimeException(t); }
        };
    }

    /** Shows the results unless a newer query was typed meanwhile; an album or artist hit opens its page. */
    public static void deliverResults(SearchPresenter presenter, SearchQuery query, List results) {
        if (presenter.view == null || !query.text.equals(presenter.currentQuery)) return;
        SearchFragment fragment = (SearchFragment) presenter.view;
        for (Object row : results) {
            if (row instanceof AlbumView) ((AlbumView) row).onClick = v -> new SearchRunnable(fragment, ((AlbumView) v).album, query.text, null, 0).run();
            if (row instanceof ArtistView) ((ArtistView) row).onClick = v -> new SearchRunnable(fragment, ((ArtistView) v).artist, query.text, null, 1).run();
        }
        presenter.selectionHelper.selected.clear();
        fragment.showSelection();
        fragment.adapter.submitList(results);
    }
}
