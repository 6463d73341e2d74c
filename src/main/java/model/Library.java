package model;

import android.database.Cursor;
import android.provider.MediaStore.Audio;

import app.actions.ListMapper;
import app.model.QueryParams;
import app.util2.UiHelpers;

import com.lanlabex.bmplayer.BMPApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The library's loaders: songs, albums, artists and genres of the media store, with the inclexcl table applied. */
public final class Library {
    public static final String[] SONG_COLUMNS = {Audio.Media._ID, Audio.Media.TITLE, Audio.Media.ARTIST, Audio.Media.ALBUM,
            Audio.Media.ARTIST_ID, Audio.Media.ALBUM_ID, Audio.Media.DURATION, Audio.Media.YEAR, Audio.Media.TRACK,
            Audio.Media.DATE_ADDED, Audio.Media.DATA, "album_artist"};

    /** The songs a query finds, without those the inclexcl table leaves out (type 1 excluded, type 0 included). */
    public static List<SongEntry> songs(QueryParams q) {
        ArrayList<String> include = new ArrayList<>(), exclude = new ArrayList<>();
        try (Cursor c = com.google.android.gms.internal.ads.pl.e().d().helper.getReadableDatabase()
                .rawQuery("SELECT path, type FROM inclexcl", null)) {
            while (c.moveToNext()) (c.getInt(1) == 1 ? exclude : include).add(c.getString(0));
        }
        ArrayList<SongEntry> songs = new ArrayList<>();
        ListMapper row = new ListMapper(7);
        try (Cursor c = BMPApplication.getInstance().getContentResolver().query(q.uri, q.projection, q.selection, q.selectionArgs, q.sortOrder)) {
            while (c != null && c.moveToNext()) {
                SongEntry s = (SongEntry) row.apply(c);
                if (!under(s.path, exclude) && (include.isEmpty() || under(s.path, include))) songs.add(s);
            }
        }
        return songs;
    }

    private static boolean under(String path, List<String> roots) {
        for (String r : roots) if (path != null && (path.equals(r) || path.startsWith(r.endsWith("/") ? r : r + "/"))) return true;
        return false;
    }

    /** The songs tab: each song once (ListMapper 14), by title, case and a leading article ignored (ItemComparator 9). */
    public static List<SongEntry> songs() {
        List<SongEntry> songs = (List<SongEntry>) new ListMapper(14).apply(songs(new QueryParams(Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS, Audio.Media.IS_MUSIC + "=1", null, null)));
        Collections.sort(songs, new app.actions.ItemComparator(9));
        return songs;
    }

    /** Albums merged from the songs, sorted by name. */
    public static List<app.model.AlbumGroup> albums() {
        List<app.model.AlbumGroup> albums = UiHelpers.mergeByKey(songs());
        Collections.sort(albums, (a, b) -> app.actions.CompareUtils.compareText(a.name, b.name));
        return albums;
    }

    /** Artists grouped from the albums, sorted by name. */
    public static List<app.model.NameGroup> artists() {
        List<app.model.NameGroup> artists = UiHelpers.groupByName(albums());
        Collections.sort(artists, (a, b) -> app.actions.CompareUtils.compareText(a.name, b.name));
        return artists;
    }

    /** Genres that hold at least one shown song, sorted by name; an empty one is deleted (ActionDispatcher kind 1). */
    public static List<Genre> genres() {
        ArrayList<Genre> genres = new ArrayList<>();
        try (Cursor c = BMPApplication.getInstance().getContentResolver().query(Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{Audio.Genres._ID, Audio.Genres.NAME}, null, null, Audio.Genres.NAME)) {
            while (c != null && c.moveToNext()) {
                Genre g = new Genre(c.getLong(0), c.getString(1));
                android.net.Uri uri = Audio.Genres.Members.getContentUri("external", g.id);
                List<SongEntry> members = songs(new QueryParams(uri, SONG_COLUMNS, null, null, null));
                if (!members.isEmpty()) genres.add(g);
                else try (Cursor m = BMPApplication.getInstance().getContentResolver().query(uri, new String[]{Audio.Media._ID}, null, null, null)) {
                    // A genre with no song at all (not one whose songs are excluded) is removed from the media store (below API 30).
                    if (m == null || m.getCount() == 0) new app.dispatch.ActionDispatcher(BMPApplication.getInstance(), 1, g).accept(members);
                }
            }
        }
        Collections.sort(genres, (a, b) -> app.actions.CompareUtils.compareText(a.name, b.name));
        return genres;
    }
}
