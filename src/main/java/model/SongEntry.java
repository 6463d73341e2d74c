/*
 * Holds one media-store song, filled from an audio cursor row, and serves it to lists, artwork
 * lookups, sharing and the info dialog. File details come from parsing the audio file once in
 * getInfo, and both loadAlbumArtist and query read that cached result. Artwork lookups use the
 * album-artist-plus-album key, which every song of one album shares, while equality and hashing
 * use the id alone.
 */
package model;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.model.AlbumGroup;
import app.model.ArtistRef;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;

/** A song of the device's media store, read from an audio media cursor row. */
public class SongEntry implements Serializable, ArtworkProvider, models.Song {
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
    /** Labels of the track info dialog, computed once (AppUtils.createTrackInfoDialog). */
    public String trackLabel, discLabel, durationLabel, sizeLabel, mimeType, sampleRateLabel, bitRateLabel;
    /**
     * Transient, so a deserialized entry starts with null here and parses the file again on its
     * first getInfo call.
     */
    private transient Info info;

    /** What the file's header and tags say (getInfo). */
    public static final class Info {
        /**
         * A value of -1 marks a number or rate that the file did not yield.
         */
        public int trackNumber = -1;
        public int discNumber = -1;
        public String mimeType;
        public int sampleRate = -1;
        public int bitRate = -1;
        public String albumArtist;
        public int fieldCount;
    }

    public SongEntry() {
    }

    /**
     * Every column except album_artist must be in the projection, or getColumnIndexOrThrow throws.
     */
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
        // Example: a track column of 2005 gives track 5 and disc 2, and a value of 7 gives track 7
        // and disc 0.
        disc = trackColumn / 1000;
        dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        int albumArtist = cursor.getColumnIndex("album_artist");
        // A missing or null album_artist falls back to the track artist, so albumArtistName is
        // null only when artistName is null.
        albumArtistName = albumArtist >= 0 && cursor.getString(albumArtist) != null ? cursor.getString(albumArtist) : artistName;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artistName;
    }

    /** A fresh album holding just this song (UiHelpers.mergeByKey merges them). */
    public AlbumGroup getAlbum() {
        AlbumGroup a = new AlbumGroup();
        a.albumId = albumId;
        a.name = albumName;
        a.artistName = albumArtistName;
        a.path = path;
        a.artists.add(new ArtistRef(artistId, artistName));
        a.count = 1;
        a.maxYear = year;
        return a;
    }

    public Info getInfo() {
        // Computed once: a failed read is cached too, so later calls keep the -1 and null defaults
        // without retrying.
        if (info == null) {
            Info i = new Info();
            i.mimeType = URLConnection.guessContentTypeFromName(path);
            // Falls back to the extension; for example, song.xyz becomes audio/xyz, and a path
            // with no dot gives audio/ followed by the whole path.
            if (i.mimeType == null && path != null) i.mimeType = "audio/" + path.substring(path.lastIndexOf('.') + 1);
            try {
                AudioFile f = AudioFileIO.read(new File(path));
                AudioHeader h = f.getAudioHeader();
                i.sampleRate = h.getSampleRateAsNumber();
                // The cast applies to the header value before the multiplication; for example, 320
                // gives 320000.
                i.bitRate = (int) h.getBitRateAsNumber() * 1000;
                Tag t = f.getTag();
                if (t != null) {
                    i.trackNumber = parse(t.getFirst(FieldKey.TRACK));
                    i.discNumber = parse(t.getFirst(FieldKey.DISC_NO));
                    i.albumArtist = t.getFirst(FieldKey.ALBUM_ARTIST);
                    i.fieldCount = t.getFieldCount();
                }
            } catch (Exception e) {
                android.util.Log.w("SongEntry", "Cannot read " + path, e);
            }
            info = i;
        }
        return info;
    }

    private static int parse(String s) {
        try {
            // Null or non-numeric text such as "3/12" lands in the catch and gives -1.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The album artist from the tags, or the media store's when the tags have none. */
    public reactive.SingleTask loadAlbumArtist() {
        return reactive.SingleTask.fromCallable(() -> {
            // Reuses the file read that getInfo caches rather than parsing the file again.
            String a = getInfo().albumArtist;
            return a == null || a.isEmpty() ? albumArtistName : a;
        });
    }

    /** The number of tag fields the file holds (the info dialog's metadata row). */
    public Integer query(Context context) {
        // Returns 0 when the file has no tag or could not be read, since fieldCount then keeps its
        // default.
        return getInfo().fieldCount;
    }

    public int getPlayCount(Context context) {
        // Returns 0 when the cursor is null or has no row for this id; try-with-resources closes
        // the cursor and skips a null one.
        try (Cursor c = context.getContentResolver().query(database.PlayCountTable.URI, new String[]{"play_count"}, "_id=?", new String[]{String.valueOf(id)}, null)) {
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public void share(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, getUri());
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Drops the artwork the user chose for this song's album. */
    public void resetArtwork(Context context) {
        // Both the in-memory map entry and the stored row are removed under one key, which every
        // song of the album shares, so resetting one song resets the whole album's artwork.
        String key = getArtworkKey();
        com.lanlabex.bmplayer.BMPApplication.getInstance().savedSources.remove(key);
        context.getContentResolver().delete(provider.StoreContract.CONTENT_URI, "_key=?", new String[]{key});
    }

    @Override
    public String getArtworkKey() {
        // Example: album artist "A" and album "B" give "A_B"; a null name appears as the text
        // null.
        return albumArtistName + "_" + albumName;
    }

    @Override
    public long getAlbumId() {
        return albumId;
    }

    @Override
    public String getArtworkPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the media-store id alone, matching hashCode, so two entries with the same id
        // are equal even if their other fields differ.
        return o instanceof SongEntry && ((SongEntry) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
