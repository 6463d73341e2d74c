/*
 * The album page, built on BaseDetailFragment. newInstance stores the album and query in a bundle,
 * and onAttach reads the album under the same "album" key. The song loader lists the album's songs
 * and sorts them. The page has no album list, and tapping its top artwork opens a picker. Sort
 * choices sit under fixed keys, so every album page shares them.
 */
package detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.actions.SettingsManager;
import app.artwork.ArtworkLoader;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import mappers.ListMapper;
import model.Album;
import operators.MappedTask;
import reactive.SingleTask;

/** The album page: its songs, sorted by the album page settings. */
public class AlbumDetailFragment extends BaseDetailFragment {
    public Album album;

    public static AlbumDetailFragment newInstance(Album album, String query) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("album", album);
        args.putString("query", query);
        // The "album" entry must hold an Album, since onAttach casts it back.
        fragment.S0(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so album is set before showArtwork reads it.
        album = (Album) p.getSerializable("album");
    }

    /** An album page has no albums row. */
    @Override
    public SingleTask loadSortedAlbums() { return reactive.SingleTask.fromCallable(java.util.Collections::emptyList); }

    @Override
    public SingleTask loadSongs() { return SingleTask.fromCallable(() -> {
        java.util.List songs = app.util.LocaleUtils.songsOfSet(album).toList();
        sortSongs(songs);
        return songs;
    }); }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
        android.view.ViewGroup root = (android.view.ViewGroup) super.onCreateView(inflater, container, state);
        // Expects the first child of the base layout to be the artwork ImageView.
        android.widget.ImageView artwork = (android.widget.ImageView) root.getChildAt(0);
        showArtwork(artwork);
        artwork.setOnClickListener(v -> {
            app.dialog.AppDialog picker = app.util2.UiHelpers.createPickerDialog(v.getContext(), album);
            // Reloading on dismiss makes the view show the album's current artwork once the picker
            // closes.
            picker.setOnDismissListener(d -> showArtwork(artwork));
            picker.show();
        });
        return root;
    }

    void showArtwork(android.widget.ImageView view) {
        app.imaging.ImageLoader.instance.with(view.getContext()).load(album).placeholder(getGenreArtwork()).into(view);
    }

    @Override
    public String getGenreName() { return album.name; }

    @Override
    public Drawable getGenreArtwork() { return ArtworkLoader.getInstance().getPlaceholderDrawable(album.name, true); }

    /**
     * Order 0 and ascending are the defaults when nothing is stored, and the setters write the
     * same keys.
     */
    @Override
    public int getGenreSongsSortOrder() { return SettingsManager.getInstance().prefs.getInt("key_album_songs_sort_order", 0); }

    @Override
    public boolean isGenreSongsSortAscending() { return SettingsManager.getInstance().prefs.getBoolean("key_album_songs_sort_order_asc", true); }

    @Override
    public void setGenreSongsSortOrder(int order) { SettingsManager.getInstance().putInt("key_album_songs_sort_order", order); }

    @Override
    public void setGenreSongsSortAscending(boolean ascending) { SettingsManager.getInstance().putBoolean("key_album_songs_sort_order_asc", ascending); }

    /**
     * The album-sort keys are kept too, even though this page lists no albums.
     */
    @Override
    public int getGenreAlbumsSortOrder() { return SettingsManager.getInstance().prefs.getInt("key_album_albums_sort_order", 0); }

    @Override
    public boolean isGenreAlbumsSortAscending() { return SettingsManager.getInstance().prefs.getBoolean("key_album_albums_sort_order_asc", true); }

    @Override
    public void setGenreAlbumsSortOrder(int order) { SettingsManager.getInstance().putInt("key_album_albums_sort_order", order); }

    @Override
    public void setGenreAlbumsSortAscending(boolean ascending) { SettingsManager.getInstance().putBoolean("key_album_albums_sort_order_asc", ascending); }
}
