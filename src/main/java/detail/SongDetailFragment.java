package detail;

import androidx.fragment.app.q_2;
import model.Artist;

/** The page of an artist hit from search: the artist page. */
public final class SongDetailFragment {
    public static q_2 newInstance(Artist artist, String query) { return ArtistDetailFragment.newInstance(artist, query); }
}
