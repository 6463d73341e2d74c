// Stand-in for the device's MediaStore provider (authority "media"): indexes the audio files of the folder named by
// -Dbmp.music.dir (tags read with jaudiotagger) and answers audio media, albums, artists, genres, genre members and album art.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaStoreProvider extends ContentProvider {
    static final String[] EXTENSIONS = {".mp3", ".m4a", ".mp4", ".aac", ".flac", ".ogg", ".oga", ".opus", ".wav", ".wma", ".aif", ".aiff"};
    static final String AUDIO = "(SELECT *, _id AS audio_id FROM audio)";
    static final String ALBUMS = "(SELECT album_id AS _id, album_id, album, album_key, artist, artist_id, album_artist, COUNT(*) AS numsongs,"
            + " MIN(year) AS minyear, MAX(year) AS maxyear, (SELECT path FROM album_art WHERE album_art.album_id = audio.album_id) AS album_art"
            + " FROM audio GROUP BY album_id)";
    static final String ARTISTS = "(SELECT artist_id AS _id, artist, artist_key, COUNT(DISTINCT album_id) AS number_of_albums,"
            + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id)";
    static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /** Held so that its level (off) stays set. */
    static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    static {
        TAGGER_LOG.setLevel(Level.OFF);
        MATCHER.addURI("media", "*/audio/media", 1);
        MATCHER.addURI("media", "*/audio/media/#", 2);
        MATCHER.addURI("media", "*/file", 1);
        MATCHER.addURI("media", "*/file/#", 2);
        MATCHER.addURI("media", "*/audio/albums", 3);
        MATCHER.addURI("media", "*/audio/albums/#", 4);
        MATCHER.addURI("media", "*/audio/artists", 5);
        MATCHER.addURI("media", "*/audio/artists/#", 6);
        MATCHER.addURI("media", "*/audio/genres", 7);
        MATCHER.addURI("media", "*/audio/genres/#", 8);
        MATCHER.addURI("media", "*/audio/genres/#/members", 9);
        MATCHER.addURI("media", "*/audio/albumart/#", 10);
    }

    SQLiteDatabase db;
    final java.util.HashSet<Long> albumsWithArt = new java.util.HashSet<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, mime_type TEXT,"
                + " title TEXT, title_key TEXT, artist TEXT, artist_key TEXT, artist_id INTEGER, album TEXT, album_key TEXT,"
                + " album_id INTEGER, album_artist TEXT, year INTEGER, track INTEGER, duration INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, is_music INTEGER, is_ringtone INTEGER, is_alarm INTEGER, genre TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE genre_members (genre_id INTEGER, audio_id INTEGER)");
        db.execSQL("CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, path TEXT)");
        String dir = System.getProperty("bmp.music.dir");
        if (dir != null) scan(new File(dir));
        return true;
    }

    /** As the device's media scanner does: a file written since the last scan (tags edited) is read again. */
    void rescanIfChanged() {
        String dir = System.getProperty("bmp.music.dir");
        if (dir == null) return;
        ArrayList<File> files = new ArrayList<>();
        collect(new File(dir), files);
        if (files.stream().noneMatch(f -> f.lastModified() > scannedAt)) return;
        for (String table : new String[] {"audio", "genres", "genre_members", "album_art"}) db.delete(table, null, null);
        albumsWithArt.clear();
        scan(new File(dir));
    }

    long scannedAt;

    /** Indexes every audio file under the folder, in path order. */
    void scan(File root) {
        scannedAt = System.currentTimeMillis();
        ArrayList<File> files = new ArrayList<>();
        collect(root, files);
        files.sort(null);
        HashMap<String, Long> albums = new HashMap<>(), artists = new HashMap<>(), genres = new HashMap<>();
        for (File f : files) {
            ContentValues v = new ContentValues();
            String title = f.getName().replaceFirst("\\.[^.]*$", ""), artist = null, album = null, albumArtist = null, genre = null;
            int year = 0, track = 0, disc = 0;
            long duration = 0;
            Artwork art = null;
            try {
                AudioFile af = AudioFileIO.read(f);
                duration = Math.round(af.getAudioHeader().getPreciseTrackLength() * 1000);
                Tag t = af.getTag();
                if (t != null) {
                    if (!t.getFirst(FieldKey.TITLE).isEmpty()) title = t.getFirst(FieldKey.TITLE);
                    artist = t.getFirst(FieldKey.ARTIST);
                    album = t.getFirst(FieldKey.ALBUM);
                    albumArtist = t.getFirst(FieldKey.ALBUM_ARTIST);
                    genre = t.getFirst(FieldKey.GENRE);
                    year = number(t.getFirst(FieldKey.YEAR));
                    track = number(t.getFirst(FieldKey.TRACK));
                    disc = number(t.getFirst(FieldKey.DISC_NO));
                    art = t.getFirstArtwork();
                }
            } catch (Exception e) {
                android.util.Log.w("MediaStoreProvider", "No tags read from " + f, e);
            }
            if (artist == null || artist.isEmpty()) artist = "<unknown>";
            if (album == null || album.isEmpty()) album = f.getParentFile().getName();
            if (albumArtist == null || albumArtist.isEmpty()) albumArtist = artist;
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("_size", f.length());
            v.put("mime_type", URLConnection.guessContentTypeFromName(f.getName()) != null
                    ? URLConnection.guessContentTypeFromName(f.getName()) : "audio/" + f.getName().substring(f.getName().lastIndexOf('.') + 1));
            v.put("title", title);
            v.put("title_key", title.toLowerCase());
            v.put("artist", artist);
            v.put("artist_key", artist.toLowerCase());
            v.put("artist_id", id(artists, artist));
            v.put("album", album);
            v.put("album_key", album.toLowerCase());
            v.put("album_id", id(albums, albumArtist + "\u0000" + album));
            v.put("album_artist", albumArtist);
            v.put("year", year);
            v.put("track", disc * 1000 + track);
            v.put("duration", duration);
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("is_music", 1);
            v.put("genre", genre);
            long audioId = db.insert("audio", null, v);
            if (art != null) saveArt(v.getAsLong("album_id"), art);
            if (genre != null && !genre.isEmpty()) {
                boolean added = !genres.containsKey(genre);
                long genreId = id(genres, genre);
                if (added) db.execSQL("INSERT INTO genres (_id, name) VALUES (?, ?)", new Object[]{genreId, genre});
                db.execSQL("INSERT INTO genre_members (genre_id, audio_id) VALUES (?, ?)", new Object[]{genreId, audioId});
            }
        }
    }

    /** Keeps the first embedded picture found for an album as its album art file. */
    void saveArt(long albumId, Artwork art) {
        if (!albumsWithArt.add(albumId)) return;
        File out = new File(getContext().getCacheDir(), "albumart/" + albumId);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(art.getBinaryData());
            db.execSQL("INSERT INTO album_art (album_id, path) VALUES (?, ?)", new Object[]{albumId, out.getPath()});
        } catch (java.io.IOException e) {
            android.util.Log.w("MediaStoreProvider", "Cannot keep album art " + out, e);
        }
    }

    static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else if (Arrays.stream(EXTENSIONS).anyMatch(e -> f.getName().toLowerCase().endsWith(e))) out.add(f);
        }
    }

    static long id(HashMap<String, Long> ids, String key) {
        return ids.computeIfAbsent(key, k -> (long) ids.size() + 1);
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.replaceFirst("/.*", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The table of a uri and, for a uri ending in an id, that row's clause. */
    static String[] source(Uri uri) {
        switch (MATCHER.match(uri)) {
            case 1: return new String[]{AUDIO, null};
            case 2: return new String[]{AUDIO, "_id=" + uri.getLastPathSegment()};
            case 3: return new String[]{ALBUMS, null};
            case 4: return new String[]{ALBUMS, "_id=" + uri.getLastPathSegment()};
            case 5: return new String[]{ARTISTS, null};
            case 6: return new String[]{ARTISTS, "_id=" + uri.getLastPathSegment()};
            case 7: return new String[]{"genres", null};
            case 8: return new String[]{"genres", "_id=" + uri.getLastPathSegment()};
            case 9: return new String[]{"(SELECT a.*, m.genre_id FROM " + AUDIO + " a JOIN genre_members m ON a._id = m.audio_id)",
                    "genre_id=" + uri.getPathSegments().get(3)};
            default: throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    static String where(String idClause, String selection) {
        if (idClause == null) return selection;
        return selection == null || selection.isEmpty() ? idClause : idClause + " AND (" + selection + ")";
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        rescanIfChanged();
        String[] s = source(uri);
        return db.query(s[0], projection, where(s[1], selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] s = source(uri);
        String table = s[0].equals(AUDIO) ? "audio" : s[0];
        if (table.equals("audio")) {
            db.execSQL("DELETE FROM genre_members WHERE audio_id IN (SELECT _id FROM audio WHERE "
                    + (where(s[1], selection) == null ? "1" : where(s[1], selection)) + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        } else if (!table.equals("genres")) {
            throw new UnsupportedOperationException("Cannot delete " + uri);
        }
        int n = db.delete(table, where(s[1], selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store is read from the music folder");
    }

    /** Changes columns of audio rows (the ringtone and alarm flags). */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] s = source(uri);
        if (!s[0].equals(AUDIO)) throw new UnsupportedOperationException("Cannot update " + uri);
        int n = db.update("audio", values, where(s[1], selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == 2 ? "audio/*" : "vnd.android.cursor.dir/audio";
    }

    /** A song's file (media/#), or an album's art (albumart/# or albums/#). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = MATCHER.match(uri);
        String sql = match == 2 ? "SELECT _data FROM audio WHERE _id=?" : match == 4 || match == 10 ? "SELECT path FROM album_art WHERE album_id=?" : null;
        if (sql == null) throw new FileNotFoundException(uri.toString());
        String path = null;
        synchronized (this) {
            try (Cursor c = db.rawQuery(sql, new String[]{uri.getLastPathSegment()})) {
                if (c.moveToFirst()) path = c.getString(0);
            }
        }
        if (path == null) throw new FileNotFoundException("Nothing at " + uri);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
