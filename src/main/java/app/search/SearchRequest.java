/*
 * Carries the inputs for one search section: the presenter, the query, a MediaRepository, a Gu
 * value and a header item. Only the header's title depends on kind: kind 1 gives the albums
 * string, kind 2 the songs string, and any other kind the artists string. Every other field is
 * copied the same way in each branch.
 */
package app.search;

import adapters.HeaderItem;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.Gu;
import com.lanlabex.bmplayer.BMPApplication;

import model.SectionTitle;
import observers.ObserverSource;
import repository.MediaRepository;

public final class SearchRequest implements ObserverSource
{
    public final int kind;

    public final com.lanlabex.bmplayer.search.SearchPresenter presenter;
    /**
     * SearchResultPipeline inserts this as the first element of a result list, but only when that
     * list is not empty.
     */
    public final HeaderItem headerItem;
    /**
     * Must be non-null, because SearchResultPipeline uppercases it. An empty query makes the fuzzy
     * filters keep every match.
     */
    public final String query;
    public final MediaRepository loader;
    public final Gu helper;

    public SearchRequest(com.lanlabex.bmplayer.search.SearchPresenter presenter, String query, MediaRepository loader, Gu helper, int kind)
    {
        this.kind = kind;

        switch(kind)
        {
            case 1:
            {
                this.presenter = presenter;
                // The title is resolved from the application's resources when the request is
                // built, not when the header is shown.
                headerItem = new HeaderItem(
                        new SectionTitle(BMPApplication.getInstance().getString(R.string.search_header_albums)));
                this.query = query;
                this.loader = loader;
                this.helper = helper;
                break;
            }
            case 2:
            {
                this.presenter = presenter;
                headerItem = new HeaderItem(
                        new SectionTitle(BMPApplication.getInstance().getString(
                                R.string.search_header_songs)));
                this.query = query;
                this.loader = loader;
                this.helper = helper;
                break;
            }
            default:
            {
                this.presenter = presenter;
                headerItem = new HeaderItem(
                        new SectionTitle(BMPApplication.getInstance().getString(R.string.search_header_artists)));
                this.query = query;
                this.loader = loader;
                this.helper = helper;
                break;
            }
        }
    }
}
