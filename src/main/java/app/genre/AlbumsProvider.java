package app.genre;

/** Loads a detail page's albums, sorted. */
public interface AlbumsProvider {
    reactive.SingleTask loadSortedAlbums();
}
