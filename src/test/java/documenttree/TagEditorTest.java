/*
 * Robolectric tests that open TagEditorFragment's dialog on real WAV files, change its fields,
 * press save, let the background write finish and then read the tags back with jaudiotagger.
 * SdCardApp reports a second external files dir under the static sd folder. SdDocuments serves
 * that folder under the authority sd.documents, using a file's path as its document id. As a
 * result, a song inside sd is written only once a document tree has been granted, while a song
 * elsewhere is saved directly. Every test calls edit and then await, and each one assigns sd
 * first, because SdCardApp reads it whenever the app asks for its dirs.
 */
package documenttree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

import model.Library;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The tag editor saves a song's title, asking for the SD card's document tree when the file lies there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TagEditorTest.SdCardApp.class)
public class TagEditorTest {
    /**
     * A fresh folder for each test, deleted afterwards, so songs and the fake card never carry
     * over from one test to the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static because Robolectric builds SdCardApp itself, and the app has no reference to the test
     * instance; each test sets it before anything else.
     */
    static File sd;
    MainActivity activity;
    TagEditorFragment editor;

    /** A device with an SD card: its second external files dir lies on the card. */
    public static class SdCardApp extends BMPApplication {
        @Override
        public File[] getExternalFilesDirs(String type) {
            // The first entry keeps the platform's primary dir. The second places the card's app
            // dir under sd, e.g. sd/Android/data/<package>/files/Music for type Music, so sd acts
            // as the card root; the third test puts its song in sd/Music.
            return new File[]{getExternalFilesDir(type), new File(sd, "Android/data/" + getPackageName() + "/files/" + type)};
        }
    }

    /** The SD card's documents provider; a document id is the file's path. */
    public static class SdDocuments extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers two shapes of query. Child listings, whose URI path ends in /children, get one
         * row per file. Any other query gets a single row holding one value for the first
         * requested column, which suits lookups that ask for one column at a time, as H1.x_2.G
         * does.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            File f = new File(DocumentsContract.getDocumentId(uri));
            MatrixCursor c = new MatrixCursor(columns);
            if (uri.getPath().endsWith("/children")) {
                // Values are placed by position, so the caller must request the document id column
                // first and the display name second, as O.a_2.b does.
                for (File k : f.listFiles()) c.addRow(new Object[]{k.getPath(), k.getName()});
            } else {
                // For a mime type query, a directory answers MIME_TYPE_DIR and a file such as
                // a.wav answers audio/wav; any other single column, e.g. flags, gets
                // FLAG_SUPPORTS_WRITE.
                c.addRow(new Object[]{columns[0].equals(Document.COLUMN_MIME_TYPE) ? (f.isDirectory() ? Document.MIME_TYPE_DIR : "audio/wav") : Document.FLAG_SUPPORTS_WRITE});
            }
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The document id is a plain path, so opening a document opens the real file, in the
            // mode parseMode converts, e.g. "rw".
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A song in dir, the app started, and the tag editor opened on it: returns its form. */
    AlertDialog edit(File dir) throws Exception {
        // The title Sunrise Song and artist Alice are the values the tests later compare; the song
        // is written before the activity starts, so Library.songs() below already contains it.
        Host.song(dir, "a", 1, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.device(dir);
        // Registered before the activity is built, under the same authority the third test uses
        // for its tree URI.
        Robolectric.setupContentProvider(SdDocuments.class, "sd.documents");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        editor = new TagEditorFragment();
        // Assigned before the fragment is added, so every song found in dir is edited at once; the
        // second test relies on this with two songs.
        editor.songs = Library.songs();
        // Container id 0 places no view; the fragment's content appears as a dialog, and the tag
        // "tags" lets the first test check that the fragment is removed after saving.
        activity.getSupportFragmentManager().beginTransaction().add(0, editor, "tags").commit();
        // The commit is queued rather than run at once, so the dialog is fetched only after the
        // main looper has been run.
        Host.run(500);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the background tasks finish and their results reach the main thread. */
    static void await() throws Exception {
        // Twenty rounds of a 100 ms sleep followed by a looper run give background threads about
        // two seconds of real time, flushing their main thread posts after each round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            Host.run(100);
        }
    }

    static String title(File dir) throws Exception {
        // Reads the tag straight from a.wav, not from the app's library, so it shows what was
        // really written to disk.
        return AudioFileIO.read(new File(dir, "a.wav")).getTag().getFirst(FieldKey.TITLE);
    }

    @Test
    public void savesTheTitleOnAWritablePath() throws Exception {
        // sd and music are sibling folders, so the song is not on the card and the save needs no
        // tree.
        sd = tmp.newFolder("sd");
        File dir = tmp.newFolder("music");
        AlertDialog form = edit(dir);
        assertEquals("Sunrise Song", editor.titleInput.getText().toString());
        // Save stays disabled while every field matches the song.
        assertFalse(form.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        editor.titleInput.setText("Sunset Song");
        assertTrue(form.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        editor.titleInput.setText("Sunrise Song");
        // Setting the original title back disables save again, so the button tracks whether the
        // value differs from the original, not just whether the field was edited.
        assertFalse(form.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        editor.titleInput.setText("Sunset Song");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        assertEquals("Sunset Song", title(dir));
        // A field the user did not touch keeps its old value in the file.
        assertEquals("Alice", AudioFileIO.read(new File(dir, "a.wav")).getTag().getFirst(FieldKey.ARTIST));
        // The saved file is handed to the media scanner by its path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "a.wav").getPath()));
        // The library's in-memory entry is updated as well as the file.
        assertEquals("Sunset Song", Library.songs().get(0).title);
        assertEquals(activity.getString(R.string.tags_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        // Saving dismisses the dialog and also removes the fragment from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tags"));
    }

    /** Two songs: a field shows only a value both share; a changed field reaches both, every other tag stays each song's own. */
    @Test
    public void twoSongsKeepTheirOwnTitleAndTrack() throws Exception {
        sd = tmp.newFolder("sd");
        File dir = tmp.newFolder("music");
        // A second song in the same album folder with the same artist, but a different title
        // (Basalt) and track (2).
        Host.song(dir, "b", 1, "Basalt", "Alice", "Stones", "Rock", 2003, 2);
        AlertDialog form = edit(dir);
        // The titles differ, so the title field starts empty; the shared artist Alice is shown.
        assertEquals("", editor.titleInput.getText().toString());
        assertEquals("Alice", editor.artistInput.getText().toString());
        // Only album and year change. The title field is left empty, and the expected rows below
        // show that an empty mixed field overwrites neither title.
        editor.albumInput.setText("Rocks");
        editor.yearInput.setText("1999");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        // Each row holds a file's base name, its expected title and its expected track.
        String[][] expected = {{"a", "Sunrise Song", "1"}, {"b", "Basalt", "2"}};
        for (String[] song : expected) {
            org.jaudiotagger.tag.Tag tag = AudioFileIO.read(new File(dir, song[0] + ".wav")).getTag();
            assertEquals(song[1], tag.getFirst(FieldKey.TITLE));
            assertEquals(song[2], tag.getFirst(FieldKey.TRACK));
            assertEquals("Rocks", tag.getFirst(FieldKey.ALBUM));
            assertEquals("1999", tag.getFirst(FieldKey.YEAR));
        }
    }

    /** No tree: asks for it (no picker app: a toast; asked again: the second message); the picked tree saves through the document. */
    @Test
    public void onTheSdCardAsksForTheTreeThenSaves() throws Exception {
        sd = tmp.newFolder("sd");
        // The song lies under the card root, so saving it has to go through a document tree.
        File dir = new File(sd, "Music");
        AlertDialog form = edit(dir);
        editor.titleInput.setText("Sunset Song");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.document_tree_message), shadowOf(ask).getMessage().toString());
        // No activity yet handles ACTION_OPEN_DOCUMENT_TREE, so the app shows the picker-missing
        // toast instead of starting one.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.document_picker_missing), ShadowToast.getTextOfLatestToast());
        assertEquals("Sunrise Song", title(dir));
        // The file is unchanged and the form stays open, so the user can press save again.
        assertTrue(form.isShowing());

        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second request shows a different message from the first.
        assertEquals(activity.getString(R.string.document_tree_message_again), shadowOf(ask).getMessage().toString());
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "Picker";
        // Registers an app for the tree intent, so the next press starts the picker instead of
        // showing a toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), picker);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        // receiveResult below passes back this same started intent, so the result reaches the
        // request made with this code.
        assertEquals(901, asked.requestCode);

        // The tree's root document id is sd's path, so SdDocuments maps it straight to the folder.
        // Lookups by display name, as in O.a_2.b, then reach Music and a.wav through the children
        // listing.
        Uri tree = DocumentsContract.buildTreeDocumentUri("sd.documents", sd.getPath());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        await();
        // Once the tree is granted, the pending edit is written through the document and reaches
        // the file.
        assertEquals("Sunset Song", title(dir));
        assertEquals(activity.getString(R.string.tags_saved), ShadowToast.getTextOfLatestToast());
    }
}
