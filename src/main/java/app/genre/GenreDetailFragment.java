/*
 * Genre detail screen that reads its genre in onAttach, loads the genre's songs and albums as
 * mapped tasks, and keeps the sort choices in SettingsManager preferences. Songs come from
 * genre.getSongs and pass through GenreSortMapper kind 0. Albums are built from that same song
 * task through ListMapper(21), then ordered by GenreSortMapper kind 1, which reads the album
 * getters below. Each getter falls back to order 0 and ascending when nothing is stored.
 */
package app.genre;

import reactive.SingleTask;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;

import app.actions.SettingsManager;

import app.artwork.ArtworkLoader;

import mappers.ListMapper;
import model.Genre;
import operators.MappedTask;

public class GenreDetailFragment extends BaseDetailFragment {
    public static final int DEFAULT_ORDER = 0;
    public Genre genre;

    @Override
    public final SingleTask loadSortedAlbums() {
        // Each call builds a fresh chain that starts from loadSongs().
        MappedTask albums = new MappedTask(loadSongs(), 3, new ListMapper(21));
        return new MappedTask(albums, 3, new GenreSortMapper(this, 1));
    }

    @Override
    public final int getGenreAlbumsSortOrder() {
        return SettingsManager.getInstance().prefs.getInt("key_genre_albums_sort_order_0", DEFAULT_ORDER);
    }

    @Override
    public final boolean isGenreAlbumsSortAscending() {
        // The getter and setter of each setting share one key. The album ascending flag alone uses
        // the "key_detail_" prefix, in both its getter and its setter.
        return SettingsManager.getInstance().prefs.getBoolean("key_detail_genre_albums_sort_order_asc_0", true);
    }

    @Override
    public final Drawable getGenreArtwork() {
        return ArtworkLoader.getInstance().getPlaceholderDrawable(this.genre.name, true);
    }

    @Override
    public final int getGenreSongsSortOrder() {
        return SettingsManager.getInstance().prefs.getInt("key_genre_songs_sort_order_0", DEFAULT_ORDER);
    }

    @Override
    public final boolean isGenreSongsSortAscending() {
        return SettingsManager.getInstance().prefs.getBoolean("key_genre_songs_sort_order_asc_0", true);
    }

    @Override
    public final SingleTask loadSongs() {
        return new MappedTask(this.genre.getSongs(), 3, new GenreSortMapper(this, 0));
    }

    @Override
    public final String getGenreName() {
        return this.genre.name;
    }

    @Override
    public final void setGenreAlbumsSortOrder(int albumsSortOrder) {
        SettingsManager.getInstance().putInt("key_genre_albums_sort_order_0", albumsSortOrder);
    }

    @Override
    public final void setGenreAlbumsSortAscending(boolean sortAsc) {
        SettingsManager.getInstance().putBoolean("key_detail_genre_albums_sort_order_asc_0", sortAsc);
    }

    @Override
    public final void setGenreSongsSortAscending(boolean sortAsc) {
        SettingsManager.getInstance().putBoolean("key_genre_songs_sort_order_asc_0", sortAsc);
    }

    @Override
    public final void setGenreSongsSortOrder(int songsSortOrder) {
        SettingsManager.getInstance().putInt("key_genre_songs_sort_order_0", songsSortOrder);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // genre stays null until this runs, so loadSongs, getGenreArtwork and getGenreName throw a
        // NullPointerException if they are called before onAttach.
        this.genre = (Genre) p.getSerializable("genre");
    }
}
