package model;

import android.provider.MediaStore;

import java.io.Serializable;

/** A genre of the media store. */
public class Genre implements Serializable, SongCollection {
    public long id;
    public String name;

    public Genre(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The genre's songs (the media store's genre members), excluded folders left out. */
    public sources.SongSource getSongs() {
        return new sources.SongSource(() -> Library.songs(new app.model.QueryParams(
                MediaStore.Audio.Genres.Members.getContentUri("external", id), Library.SONG_COLUMNS, null, null, null)));
    }
}
