/*
 * Maps and filters SongEntry items for search by title. apply wraps an entry in a SearchMatch
 * scored on its title. Mode 0 tests the title with StringMatcher.matches, and any other mode keeps
 * SearchMatch objects scoring above 0.8.
 */
package app.search;

import android.text.TextUtils;

import app.actions.StringMatcher;

import model.SongEntry;
import streamfunctions.ItemFunction;
import streamfunctions.ItemPredicate;

public final class ArtistSearchMatcher implements ItemPredicate, ItemFunction
{
    public final int mode;
    public final SearchRequest request;

    public ArtistSearchMatcher(SearchRequest request, int mode)
    {
        this.mode = mode;

        this.request = request;
    }

    @Override
    public Object apply(Object object)
    {
        SongEntry item = (SongEntry) object;
        return new SearchMatch(item, request.query, item.title);
    }

    @Override
    public boolean test(Object object)
    {
        // Unlike the other two matchers, mode 0 here is the plain text test and every non-zero
        // mode is the score threshold.
        switch(mode)
        {
            case 0:
            {
                SongEntry item = (SongEntry) object;

                return StringMatcher.matches(item.title, request.query);
            }
            default:
            {
                SearchMatch item = (SearchMatch) object;

                // An empty query keeps every match regardless of its score.
                return item.score > 0.8 || TextUtils.isEmpty(request.query);
            }
        }
    }
}
