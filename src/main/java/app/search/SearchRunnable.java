package app.search;

import android.view.View;
import android.widget.ImageView;

import com.lanlabex.bmplayer.search.SearchFragment;

import detail.AlbumDetailFragment;
import detail.SongDetailFragment;
import model.Album;
import model.Artist;

/**
 * Opens a detail screen for a search hit. Mode 0 treats data as an Album and any other mode as
 * an Artist. The query and the image view are passed on with it.
 */
public final class SearchRunnable implements Runnable
{
    public final int mode;

    public final SearchFragment fragment;
    public final Object data;
    public final String query;
    public final View view;

    public SearchRunnable(SearchFragment fragment, Object data, String query, ImageView view, int mode)
    {
        this.mode = mode;

        this.fragment = fragment;
        this.data = data;
        this.query = query;
        this.view = view;
    }

    @Override
    public void run()
    {
        switch(mode)
        {
            case 0:
            {
                Album item = (Album) data;
                fragment.showDetail(
                        AlbumDetailFragment.newInstance(item, query), view);
                break;
            }
            default:
            {
                Artist item = (Artist) data;
                fragment.showDetail(
                        SongDetailFragment.newInstance(item, query), view);
                break;
            }
        }
    }
}
