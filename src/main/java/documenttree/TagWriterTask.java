/*
 * Runs on the AsyncTask background thread and walks songs and documents side by side by index, so
 * documents[i] must belong to songs[i]. Each field edit is compared with listener.fragment.shown,
 * the text the editor displayed, so that fragment must stay reachable until the task finishes.
 * Progress updates, the dismissal, the media rescan and the toast run on the main thread, and
 * onPostExecute closes the editor through Y0.
 */
package documenttree;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.R;

import model.SongEntry;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the fields the user changed to each song's tags (an SD card file through its document: edited in
 * a cache copy, then copied back), one progress step per song; written paths go to results and are
 * rescanned.
 */
public final class TagWriterTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Must be a non-null list before execute; only paths whose write finished without an exception
     * are added.
     */
    public ArrayList<String> results;
    public boolean artworkChanged, artworkRemoved;
    public List songs, documents;
    /**
     * All twelve must be non-null: a null one throws at the equals check inside the try, so that
     * song is logged and skipped.
     */
    public String title, album, artist, albumArtist, genre, year, track, trackTotal, disc, discTotal, lyrics, comment;
    public ProgressHolder listener;

    @Override
    protected Void doInBackground(Void... unused) {
        Context context = BMPApplication.getInstance();
        for (int i = 0; i < songs.size(); i++) {
            File file = new File(((SongEntry) songs.get(i)).path);
            // If documents is shorter than songs, the songs past its end are written in place.
            O.a_2 document = i < documents.size() ? (O.a_2) documents.get(i) : null;
            try {
                File target = file;
                if (document != null) {
                    target = new File(context.getCacheDir(), file.getName());
                    // REPLACE_EXISTING overwrites a copy left behind by an earlier song with the
                    // same file name.
                    Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                AudioFile audio = AudioFileIO.read(target);
                Tag tag = audio.getTagOrCreateAndSetDefault();
                // Several songs share one form: a field left as it was shown keeps each song's own value.
                String[] values = {title, album, artist, albumArtist, genre, year, track, trackTotal, disc, discTotal, lyrics, comment};
                FieldKey[] keys = {FieldKey.TITLE, FieldKey.ALBUM, FieldKey.ARTIST, FieldKey.ALBUM_ARTIST, FieldKey.GENRE, FieldKey.YEAR,
                        FieldKey.TRACK, FieldKey.TRACK_TOTAL, FieldKey.DISC_NO, FieldKey.DISC_TOTAL, FieldKey.LYRICS, FieldKey.COMMENT};
                for (int k = 0; k < keys.length; k++) {
                    if (values[k].equals(listener.fragment.shown.get(keys[k]))) continue;
                    // Example: with "Rock" shown, a value of "" deletes the genre, "Rock" is
                    // skipped and "Pop" sets it.
                    if (TextUtils.isEmpty(values[k])) tag.deleteField(keys[k]);
                    else tag.setField(keys[k], values[k]);
                }
                if (artworkRemoved) tag.deleteArtworkField();
                audio.commit();
                if (document != null) {
                    try (InputStream in = new FileInputStream(target); OutputStream out = context.getContentResolver().openOutputStream(document.b)) {
                        in.transferTo(out);
                    }
                    target.delete();
                }
                results.add(file.getPath());
            } catch (Exception e) {
                android.util.Log.w("TagWriterTask", "Cannot write tags of " + file, e);
            }
            // Runs after failures too, so three songs with the second one failing still report 1,
            // 2 and 3, and the bar fills.
            publishProgress(i + 1);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... done) {
        listener.dialog.setProgress(done[0]);
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.dialog.dismiss();
        Context context = BMPApplication.getInstance();
        MediaScannerConnection.scanFile(context, results.toArray(new String[0]), null, null);
        Toast.makeText(context, R.string.tags_saved, Toast.LENGTH_SHORT).show();
        listener.fragment.Y0(false, false);
    }
}
