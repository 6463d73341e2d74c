/*
 * Shows one artist's page on top of BaseDetailFragment. newInstance packs the artist and a search
 * query into a Bundle, onAttach reads the artist back, and the loaders, title and artwork all read
 * that artist field. Songs come from LocaleUtils.songsOfGroup and are sorted with the inherited
 * sortSongs, and albums are merged from those same songs. The sort choices for songs and for
 * albums are kept under four separate SettingsManager keys.
 */
package detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.actions.SettingsManager;
import app.artwork.ArtworkLoader;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import mappers.ListMapper;
import model.Artist;
import operators.MappedTask;
import reactive.SingleTask;

/** The artist page: its songs, sorted by the artist page settings. */
public class ArtistDetailFragment extends BaseDetailFragment {
    /**
     * Null until onAttach runs; every loader and getter below dereferences it, so none of them may
     * run before attach.
     */
    public Artist artist;

    public static ArtistDetailFragment newInstance(Artist artist, String query) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        args.putString("query", query);
        fragment.S0(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        artist = (Artist) p.getSerializable("artist");
    }

    /** The artist's albums, derived from its songs. */
    @Override
    public SingleTask loadSortedAlbums() { return new MappedTask(loadSongs(), 3, new ListMapper(21)); }

    @Override
    public SingleTask loadSongs() { return SingleTask.fromCallable(() -> {
        java.util.List songs = app.util.LocaleUtils.songsOfGroup(artist).toList();
        sortSongs(songs);
        return songs;
    }); }

    @Override
    public String getGenreName() { return artist.name; }

    @Override
    public Drawable getGenreArtwork() { return ArtworkLoader.getInstance().getPlaceholderDrawable(artist.name, true); }

    /**
     * The defaults are sort order 0 and ascending true while nothing is stored yet; albums use
     * their own pair of keys.
     */
    @Override
    public int getGenreSongsSortOrder() { return SettingsManager.getInstance().prefs.getInt("key_artist_songs_sort_order", 0); }

    @Override
    public boolean isGenreSongsSortAscending() { return SettingsManager.getInstance().prefs.getBoolean("key_artist_songs_sort_order_asc", true); }

    /**
     * Writes through SettingsManager under the same key that getGenreSongsSortOrder reads.
     */
    @Override
    public void setGenreSongsSortOrder(int order) { SettingsManager.getInstance().putInt("key_artist_songs_sort_order", order); }

    @Override
    public void setGenreSongsSortAscending(boolean ascending) { SettingsManager.getInstance().putBoolean("key_artist_songs_sort_order_asc", ascending); }

    @Override
    public int getGenreAlbumsSortOrder() { return SettingsManager.getInstance().prefs.getInt("key_artist_albums_sort_order", 0); }

    @Override
    public boolean isGenreAlbumsSortAscending() { return SettingsManager.getInstance().prefs.getBoolean("key_artist_albums_sort_order_asc", true); }

    @Override
    public void setGenreAlbumsSortOrder(int order) { SettingsManager.getInstance().putInt("key_artist_albums_sort_order", order); }

    @Override
    public void setGenreAlbumsSortAscending(boolean ascending) { SettingsManager.getInstance().putBoolean("key_artist_albums_sort_order_asc", ascending); }
}
