/*
 * When the search action view collapses, hides the soft keyboard attached to the search view and
 * posts a task to the list view's handler with a 150 ms delay. Expanding does nothing.
 */
package app.search;

import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.lanlabex.bmplayer.search.SearchFragment;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener
{
    public final SearchFragment fragment;

    public SearchExpandListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item)
    {
        // Returning false asks the menu item not to expand its action view.
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item)
    {
        InputMethodManager imm = (InputMethodManager)
                fragment.X().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchView.getWindowToken(), 0);
        fragment.listView.getHandler().postDelayed(new androidx.activity.b_2(11, this), 150);
        return false;
    }
}
