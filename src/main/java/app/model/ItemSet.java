package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An album of the library: built from its songs (SongEntry.getAlbum, UiHelpers.mergeByKey). */
public class ItemSet implements Serializable, TrackSource {
    public long albumId;
    public String name;
    public String artistName;
    public List<ArtistRef> artists = new ArrayList<>();
    public List<String> genres = new ArrayList<>();
    public int count;
    public int maxYear;
    /** A song file of the album (its folder and tags hold the artwork). */
    public String path;

    public String getArtworkKey() {
        return artistName + "_" + name;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getArtworkPath() {
        return path;
    }

    /** The artwork picker's candidates: the cover images in the album's folder. */
    public Object load() {
        return app.media2.MediaUtils.findFolderArtworkFiles(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemSet && ((ItemSet) o).albumId == albumId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(albumId);
    }
}
