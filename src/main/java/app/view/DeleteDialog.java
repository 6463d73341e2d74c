/*
 * Confirms and performs song deletion. onCreate reads the type and the list from the arguments and
 * shows an AlertDialog at once. On OK, type 2 uses the songs as given, while artists and albums
 * are first expanded into songs through the media store, album by album. Each song's file and
 * media-store row are then deleted, the songs are removed from the queue, and a toast gives the
 * count. Dismissing the alert removes this fragment.
 */
package app.view;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore.Audio;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import app.model.ItemGroup;
import app.model.ItemSet;
import app.model.QueryParams;
import app.util.AppUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.Library;
import model.SongEntry;

import com.lanlabex.bmplayer.R;

/**
 * Asks to delete songs (arguments: "type" 0 artists / 1 albums / 2 songs, the list under "artists" /
 * "albums" / "songs", "delete_message_id"); confirming deletes the files and their media-store rows
 * and drops them from the queue.
 */
public class DeleteDialog extends q_2 {
    /**
     * The fragment is added under the tag "DeleteDialog" with container 0, so it has no view;
     * onCreate does the showing.
     */
    public void show(FragmentManager manager) { manager.beginTransaction().add(0, this, "DeleteDialog").commit(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context context = X();
        int type = getArguments().getInt("type");
        // The key follows type: 0 reads "artists", 1 reads "albums", and any other value reads
        // "songs".
        List items = (List) getArguments().getSerializable(type == 0 ? "artists" : type == 1 ? "albums" : "songs");
        new AlertDialog.Builder(context)
                .setMessage(getArguments().getInt("delete_message_id"))
                .setPositiveButton(R.string.ok, (d, w) -> delete(context, type == 2 ? items : songsOf(type, items)))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> W().beginTransaction().remove(this).commit())
                .show();
    }

    /**
     * With type 0 each item is an ItemGroup whose items are albums; otherwise each item is an
     * album. Songs are then queried by album id with no sort order.
     */
    static List<SongEntry> songsOf(int type, List items) {
        List<ItemSet> albums = new ArrayList<>();
        for (Object o : items) {
            if (type == 0) albums.addAll(((ItemGroup) o).items);
            else albums.add((ItemSet) o);
        }
        List<SongEntry> songs = new ArrayList<>();
        for (ItemSet a : albums) {
            songs.addAll(Library.songs(new QueryParams(Audio.Media.EXTERNAL_CONTENT_URI, Library.SONG_COLUMNS,
                    Audio.Media.ALBUM_ID + "=?", new String[]{String.valueOf(a.albumId)}, null)));
        }
        return songs;
    }

    /**
     * Each song's file is removed by path, then its media-store row by id. After the loop the
     * whole list leaves the queue in one call, and the toast reports songs.size().
     */
    static void delete(Context context, List<SongEntry> songs) {
        for (SongEntry s : songs) {
            new File(s.path).delete();
            context.getContentResolver().delete(ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, s.id), null, null);
        }
        AppUtils.removeFromQueue(songs);
        Toast.makeText(context, context.getString(R.string.songs_deleted, songs.size()), Toast.LENGTH_SHORT).show();
    }
}
