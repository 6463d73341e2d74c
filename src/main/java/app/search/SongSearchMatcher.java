/*
 * Maps and filters Artist items for search by name. apply wraps an Artist in a SearchMatch scored
 * on its name. Mode 1 keeps matches above 0.8, or all of them when the query is empty, and any
 * other mode applies StringMatcher.matches to the name.
 */
package app.search;

import android.text.TextUtils;

import app.actions.StringMatcher;

import model.Artist;
import streamfunctions.ItemFunction;
import streamfunctions.ItemPredicate;

public final class SongSearchMatcher implements ItemFunction, ItemPredicate
{
    public final int mode;
    public final SearchRequest request;

    public SongSearchMatcher(SearchRequest request, int mode)
    {
        this.mode = mode;

        this.request = request;
    }

    @Override
    public Object apply(Object object)
    {
        Artist item = (Artist) object;
        return new SearchMatch(item, request.query, item.name);
    }

    @Override
    public boolean test(Object object)
    {
        switch(mode)
        {
            case 1:
            {
                // Mode 1 expects the SearchMatch objects produced by apply, not Artists.
                SearchMatch item = (SearchMatch) object;

                return item.score > 0.8 || TextUtils.isEmpty(request.query);
            }
            default:
            {
                Artist item = (Artist) object;

                return StringMatcher.matches(item.name, request.query);
            }
        }
    }
}
