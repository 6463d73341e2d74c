/*
 * Works as one stage in a chain of ResultObservers. It passes subscription and error signals to
 * downstream, and it forwards, runs a side effect on, maps or rebuilds each onNext value. For the
 * list modes, filterResults sorts the incoming list and drops entries with a y_2 filter. It then
 * either scores entries and keeps strong matches, or applies a plain match, depending on
 * search_fuzzy. Finally it maps the survivors with the uppercased query and prepends the request's
 * header when anything remains.
 */
package app.search;

import com.google.android.material.textfield.y_2;

import app.actions.SettingsManager;
import app.consent.MultiModeHelper;
import app.dispatch.ActionDispatcher;
import app.media2.MediaUtils;
import app.ui.CallbackHub;
import app.util2.UiHelpers;
import app.util3.Validation;

import comparators.ItemComparator;
import disposables.DisposableReferences;
import model.Album;
import model.SongEntry;
import model.Artist;
import observers.ResultObserver;
import operators.OperatorSource;
import rxfunctions.RxConsumer;
import rxfunctions.RxFunction;
import streams.ItemStream;
import subscriptions.SubscriptionHandle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One observer for several stream stages. mode fixes what source holds: 0, 1 and 2 filter album,
 * artist and song lists, 3 keeps the subscription in an AtomicReference, 4 runs a side-effect
 * consumer, and any other mode maps each item.
 */
public final class SearchResultPipeline implements ResultObserver
{
    public final int mode;
    /**
     * Its type depends on mode: a SearchRequest for modes 0 to 2, an AtomicReference for 3, an
     * OperatorSource whose callback is an RxConsumer for 4, and an RxFunction otherwise. A
     * mismatch throws ClassCastException on first use.
     */
    public final Object source;
    public final ResultObserver downstream;

    public SearchResultPipeline(Object source, ResultObserver downstream, int mode)
    {
        this.mode = mode;

        this.source = source;
        this.downstream = downstream;
    }

    /**
     * Builds a mapping stage. Mode 5 matches no explicit case, so every switch takes its default
     * branch.
     */
    public SearchResultPipeline(ResultObserver downstream, RxFunction source)
    {
        mode = 5;

        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void onSubscribe(SubscriptionHandle disposable)
    {
        switch(mode)
        {
            case 3:
            {
                // Mode 3 keeps the handle in the AtomicReference and does not pass onSubscribe on
                // to downstream.
                DisposableReferences.assign(((AtomicReference) source), disposable);
                break;
            }
            default:
            {
                downstream.onSubscribe(disposable);
                break;
            }
        }
    }

    @Override
    public void onNext(Object object)
    {
        switch(mode)
        {
            case 0:
            {
                List<Album> items = (List) object;
                filterResults(items);
                break;
            }
            case 1:
            {
                List<Artist> items = (List) object;
                filterResults(items);
                break;
            }
            case 2:
            {
                List<SongEntry> items = (List) object;
                filterResults(items);
                break;
            }
            case 3:
            {
                downstream.onNext(object);
                break;
            }
            case 4:
            {
                // The consumer runs before the item is forwarded. If it throws, the error goes to
                // UiHelpers.rethrowFatal and then to downstream.onError, and the item is not
                // forwarded.
                try
                {
                    ((RxConsumer) ((OperatorSource) source).callback).accept(object);
                }
                catch(Throwable t)
                {
                    UiHelpers.rethrowFatal(t);
                    downstream.onError(t);
                    return;
                }

                downstream.onNext(object);
                break;
            }
            default:
            {
                Object v;
                try
                {
                    // A throw from the mapper or from the non-null check lands in the catch, so no
                    // value is emitted for that item.
                    v = ((RxFunction) source).apply(object);

                    Validation.requireNonNull("The mapper function returned a null value.", v);
                }
                catch(Throwable t)
                {
                    UiHelpers.rethrowFatal(t);
                    onError(t);
                    return;
                }
                downstream.onNext(v);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        switch(mode)
        {
            case 0:
            {
                downstream.onError(throwable);
                break;
            }
            case 1:
            {
                downstream.onError(throwable);
                break;
            }
            case 2:
            {
                downstream.onError(throwable);
                break;
            }
            case 3:
            {
                downstream.onError(throwable);
                break;
            }
            case 4:
            {
                downstream.onError(throwable);
                break;
            }
            default:
            {
                downstream.onError(throwable);
                break;
            }
        }
    }

    /**
     * Call this only from onNext in modes 0 to 2, since every branch casts source to
     * SearchRequest. The default branch is the one that serves mode 2.
     */
    public void filterResults(List items)
    {
        switch(mode)
        {
            case 0:
            {
                SearchRequest request = (SearchRequest) source;
                String query = request.query;
                // The query must not be null; its uppercased characters are passed to every row
                // mapper below.
                char[] queryArray = query.toUpperCase().toCharArray();

                // Sorts the caller's list in place. In the non-fuzzy path this is the final order,
                // because no later sort runs.
                Collections.sort(items, new ItemComparator(4));

                // search_fuzzy is read with true as the fallback argument, under the same key that
                // SearchCallbacks toggles.
                boolean albumsFuzzy = SettingsManager.getInstance().getBoolean("search_fuzzy", true);
                ItemStream albums = ItemStream
                        .of(items).filter(new y_2(15));

                if(albumsFuzzy)
                {
                    // The fuzzy path wraps each album in a SearchMatch and keeps those scoring
                    // above 0.8 (all of them for an empty query). It then sorts twice and unwraps
                    // with y_2(14) before row mapping.
                    albums = albums.map(new AlbumSearchMatcher(request, 0));
                    albums = albums.filter(new AlbumSearchMatcher(request, 1));
                    // The sorts run in sequence, so ItemComparator(3) is applied last.
                    albums = albums.sorted(
                            new ItemComparator(2));
                    albums = albums.sorted(
                            new ItemComparator(3));
                    albums = albums.map(new y_2(14));
                }
                else
                {
                    // Mode 2 reaches AlbumSearchMatcher's default branch, a StringMatcher.matches
                    // test on the album name with no scoring.
                    albums = albums.filter(new AlbumSearchMatcher(request,2));
                }

                // ActionDispatcher receives this pipeline and the query characters for each
                // surviving album.
                albums = albums.map(new ActionDispatcher(this, 6, queryArray));
                List finalItems = (List) albums.toList();
                // The header is added only when at least one album remains, so an empty result is
                // sent as an empty list with no section title.
                if(!finalItems.isEmpty())
                {
                    finalItems.add(0, request.headerItem);
                }

                downstream.onNext(finalItems);
                break;
            }
            case 1:
            {
                SearchRequest request = (SearchRequest) source;
                String query = request.query;
                char[] queryArray = query.toUpperCase().toCharArray();

                // Follows the same flow as albums, but for Artist items scored on their name
                // through SongSearchMatcher.
                Collections.sort(items, new ItemComparator(7));
                boolean fuzzy = SettingsManager.getInstance().getBoolean("search_fuzzy", true);
                ItemStream songs = ItemStream
                        .of(items).filter(new y_2(17));

                if(fuzzy)
                {
                    songs = songs.map(new SongSearchMatcher(request, 0));
                    songs = songs.filter(new SongSearchMatcher(request, 1));
                    songs = songs.sorted(
                            new ItemComparator(5));
                    songs = songs.sorted(
                            new ItemComparator(6));
                    songs = songs.map(new y_2(16));
                }
                else
                {
                    // SongSearchMatcher treats every mode other than 1 as its plain
                    // StringMatcher.matches test on the name.
                    songs = songs.filter(new SongSearchMatcher(request, 2));
                }

                songs = songs.map(new ActionDispatcher(this, 7, queryArray));

                // The list is collected through MediaUtils.createDefaultPair() instead of toList,
                // and it must still accept an insert at index 0.
                List finalItems = (List) songs.collect(MediaUtils.createDefaultPair());
                if(!finalItems.isEmpty())
                {
                    finalItems.add(0, request.headerItem);
                }

                downstream.onNext(finalItems);
                break;
            }
            default:
            {
                SearchRequest request = (SearchRequest) source;
                String query = request.query;
                char[] queryArray = query.toUpperCase().toCharArray();

                Collections.sort(items, new ItemComparator(10));

                boolean fuzzy = SettingsManager.getInstance().getBoolean("search_fuzzy", true);
                ItemStream values = ItemStream
                        .of(items).filter(new y_2(19));
                List<SongEntry> artists;
                if(fuzzy)
                {
                    // ArtistSearchMatcher numbers its modes differently. apply ignores the mode, 0
                    // is the plain title test, and any other value, 2 here, is the score
                    // threshold.
                    values = values.map(new ArtistSearchMatcher(request, 1));
                    values = values.filter(new ArtistSearchMatcher(request, 2));
                    values = values.sorted(
                            new ItemComparator(8));
                    values = values.sorted(
                            new ItemComparator(9));

                    values = values.map(new y_2(18));

                    artists = values.toList();
                }
                else
                {
                    values = values.filter(new ArtistSearchMatcher(request, 0));
                    artists = values.toList();
                }

                // One song-click helper is built and shared by every song mapping below.
                MultiModeHelper wrapper = new MultiModeHelper(request.presenter, artists, 19);
                // Each entry is mapped by a CallbackHub holding this pipeline, the shared helper
                // and the query characters. The results are then collected into a list that must
                // accept the header.
                List sortedArtists = (List) ItemStream
                        .of(artists).map(new CallbackHub(this, wrapper, queryArray, 1)).collect(MediaUtils.createDefaultPair());
                // As in the other branches, the header is added only to a non-empty list.
                if(!sortedArtists.isEmpty())
                {
                    sortedArtists.add(0, request.headerItem);
                }

                downstream.onNext(sortedArtists);
            }
        }
    }
}
