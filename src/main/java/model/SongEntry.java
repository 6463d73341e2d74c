package model;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;

/** A song of the device's media store, read from an audio media cursor row. */
public class SongEntry implements Serializable {
    public long id;
    public String title;
    public String sortTitle;
    public String albumName;
    public String artistName;
    public String albumArtistName;
    public long albumId;
    public long artistId;
    public String path;
    public int year;
    public int track;
    public int disc;
    public long duration;
    public long dateAdded;

    public SongEntry() {
    }

    public SongEntry(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        artistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
        albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
        artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
        albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
        duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
        year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
        int trackColumn = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
        // The media store packs the disc into the thousands of the track number.
        track = trackColumn % 1000;
        disc = trackColumn / 1000;
        dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
    }
}
