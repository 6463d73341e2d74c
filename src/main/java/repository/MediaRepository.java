package repository;

import java.util.List;
import model.Library;

/** The library lists the search runs over (albums, artists, songs of the media store). */
public final class MediaRepository {
    public List albums() { return Library.albums(); }

    public List artists() { return Library.artists(); }

    public List songs() { return Library.songs(); }
}
