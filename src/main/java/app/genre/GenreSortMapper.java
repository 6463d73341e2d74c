/*
 * Sorts lists in place inside mapped tasks and returns the same list. Kind 0 lets the fragment's
 * sortSongs order the songs. Any other kind reads the fragment's album order and direction at the
 * moment the task runs, then applies SettingsManager.sortAlbums.
 */
package app.genre;

import app.actions.SettingsManager;

import functions.ValueMapper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GenreSortMapper implements ValueMapper {
    public final int kind;
    public final GenreDetailFragment fragment;

    public GenreSortMapper(GenreDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                this.fragment.sortSongs(list);
                return list;
            }
            default: {
                List albums = (List) obj;
                int genreAlbumsSortOrder = this.fragment.getGenreAlbumsSortOrder();
                boolean isGenreAlbumsSortAscending = this.fragment.isGenreAlbumsSortAscending();
                Objects.requireNonNull(SettingsManager.getInstance());
                SettingsManager.sortAlbums(genreAlbumsSortOrder, albums);
                // Descending is the reverse of the order sortAlbums produced; for example, [A, B,
                // C] becomes [C, B, A].
                if (!isGenreAlbumsSortAscending) {
                    Collections.reverse(albums);
                }
                return albums;
            }
        }
    }
}
