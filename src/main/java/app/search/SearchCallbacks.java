/*
 * Routes search-screen events for a SearchFragment. In the default mode, accept shows a
 * BatchOperationDialog on the fragment. In mode 1, it takes a text-change event, stores the text
 * on the fragment, and starts a presenter search when the text differs from the last searched
 * query. onMenuItemClick flips the fuzzy, albums or artists option, saves it in SettingsManager,
 * and reruns the presenter's current query so the results follow the setting.
 */
package app.search;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.R1_2;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.search.SearchFragment;

import app.actions.SettingsManager;
import batch.BatchOperationDialog;
import listeners.ItemConsumer;
import rxfunctions.RxConsumer;
import textevents.TextChangeEvent;

public final class SearchCallbacks implements R1_2, RxConsumer, ItemConsumer
{
    public final int mode;
    public final SearchFragment fragment;

    public SearchCallbacks(SearchFragment fragment, int mode)
    {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public void accept(Object object)
    {
        switch(mode)
        {
            default:
            {
                BatchOperationDialog view = (BatchOperationDialog) object;
                view.show(fragment.W());
                break;
            }
            case 1:
            {
                TextChangeEvent event = (TextChangeEvent) object;

                String newText = event.text.toString();
                // The fragment records every edit, but the presenter's currentQuery changes only
                // when a search actually runs.
                fragment.currentQuery = newText;
                com.lanlabex.bmplayer.search.SearchPresenter presenter = fragment.presenter;
                if(TextUtils.isEmpty(newText))
                {
                    newText = "";
                }
                // Repeated events that carry the same text start no new search.
                if(!newText.equals(presenter.currentQuery))
                {
                    presenter.search(newText);
                    presenter.currentQuery = newText;
                }
                break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.search_fuzzy:
            {
                // The checked state is toggled by hand and then read back, so the saved preference
                // is always the new state.
                item.setChecked(!item.isChecked());
                com.lanlabex.bmplayer.search.SearchPresenter presenter = fragment.presenter;
                boolean checked = item.isChecked();
                SettingsManager.getInstance().setBoolean("search_fuzzy", checked);
                // Reruns the presenter's last query so the new option applies to the visible
                // results at once.
                presenter.search(presenter.currentQuery);
                break;
            }
            case R.id.search_albums:
            {
                item.setChecked(!item.isChecked());
                com.lanlabex.bmplayer.search.SearchPresenter presenter = fragment.presenter;
                boolean checked = item.isChecked();
                SettingsManager.getInstance().setBoolean("search_albums", checked);
                presenter.search(presenter.currentQuery);
                break;
            }
            case R.id.search_artists:
            {
                item.setChecked(!item.isChecked());
                com.lanlabex.bmplayer.search.SearchPresenter presenter = fragment.presenter;
                boolean checked = item.isChecked();
                SettingsManager.getInstance().setBoolean("search_artists", checked);
                presenter.search(presenter.currentQuery);
                break;
            }
        }

        // Returns false whether or not the item id matched one of the three options.
        return false;
    }
}
