/*
 * Builds a song's album page by finding the library album whose albumId equals the song's and
 * passing that album's detail-fragment arguments to S0.
 */
package app.album;

import app.model.AlbumGroup;
import detail.AlbumDetailFragment;
import model.Library;
import model.SongEntry;

/** The album page of a song ("go to album"). */
public final class AlbumFragment extends AlbumDetailFragment {
    public static AlbumFragment newInstance(SongEntry song) {
        AlbumFragment f = new AlbumFragment();
        for (AlbumGroup album : Library.albums()) {
            // With no match, S0 is never called.
            if (album.albumId == song.albumId) f.S0(AlbumDetailFragment.newInstance(album, null).getArguments());
        }
        return f;
    }
}
