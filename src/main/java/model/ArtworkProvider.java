package model;

/** Something with album art: its key in the custom-artwork map, its media store album and a song file. */
public interface ArtworkProvider {
    String getArtworkKey();

    long getAlbumId();

    /** A song file: its folder holds folder art and its tags embedded art. */
    String getArtworkPath();
}
