package com.lanlabex.bmplayer.search;

import app.actions.SettingsManager;
import app.dispatch.ActionDispatcher;
import app.schedulers.UiSchedulers;
import app.search.SearchRequest;
import app.search.SearchResultPipeline;
import app.search.SearchRunnable;
import app.threads.WorkerPools;
import com.google.android.gms.internal.ads.Gu;
import com.lanlabex.bmplayer.ui.modelviews.AlbumView;
import com.lanlabex.bmplayer.ui.modelviews.ArtistView;
import java.util.ArrayList;
import java.util.List;
import observers.ResultObserver;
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
            ResultObserver sink = new ResultObserver() {
                public void onSubscribe(SubscriptionHandle h) {}
                public void onNext(Object v) { results.addAll((List) v); }
                public void onError(Throwable t) { throw new RuntimeException(t); }
            };
            SettingsManager settings = SettingsManager.getInstance();
            if (settings.getBoolean("search_albums", true))
                new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 1), sink, 0).onNext(repository.albums());
            if (settings.getBoolean("search_artists", true))
                new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 0), sink, 1).onNext(repository.artists());
            new SearchResultPipeline(new SearchRequest(this, q, repository, helper, 2), sink, 2).onNext(repository.songs());
            ActionDispatcher deliver = new ActionDispatcher(this, 5, new SearchQuery(q));
            UiSchedulers.main().execute(() -> deliver.accept(results));
        });
    }

    /** Shows the results unless a newer query was typed meanwhile; an album or artist hit opens its page. */
    public static void deliverResults(SearchPresenter presenter, SearchQuery query, List results) {
        if (presenter.view == null || !query.text.equals(presenter.currentQuery)) return;
        SearchFragment fragment = (SearchFragment) presenter.view;
        for (Object row : results) {
            if (row instanceof AlbumView) ((AlbumView) row).onClick = v -> new SearchRunnable(fragment, ((AlbumView) v).album, query.text, null, 0).run();
            if (row instanceof ArtistView) ((ArtistView) row).onClick = v -> new SearchRunnable(fragment, ((ArtistView) v).artist, query.text, null, 1).run();
        }
        fragment.adapter.submitList(results);
    }
}
