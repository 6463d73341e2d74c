/*
 * Works each item of a search hit's overflow menu on a SearchScreen. It checks the result in the
 * queue, the library, the files, toasts, started activities, tags, system settings and the media
 * store. titles turns queues into title lists, and started pulls intents from Robolectric's record
 * of started activities. The ringtone test first denies the write-settings app op and then allows
 * it, to walk both branches.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import app.album.AlbumFragment;

import model.Library;
import model.SongEntry;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The song menu (a search hit's overflow). */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Keeps list order and duplicates, so queue checks can see a song queued twice.
     */
    static List<String> titles(List<SongEntry> songs) {
        List<String> t = new ArrayList<>();
        for (SongEntry s : songs) t.add(s.title);
        return t;
    }

    /** The next started activity with this action (others, like the start's permission request, are skipped). */
    static Intent started(String action) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) if (action.equals(i.getAction())) return i;
        return null;
    }

    @Test
    public void menuItemsChangeQueueShareOpenAlbumExcludeAndDelete() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        s.type("Moonlight");
        // Clicking Moonlight plays it, so play next lands Starlight right behind it and add to
        // queue appends a second Starlight.
        s.row("Moonlight").performClick();
        s.type("Starlight");
        s.menu("Starlight", R.id.play_next);
        s.menu("Starlight", R.id.add_to_queue);
        assertEquals("[Moonlight, Starlight, Starlight]", titles(s.service.getActiveQueue()).toString());
        assertEquals("1 song added to the queue", ShadowToast.getTextOfLatestToast());

        s.menu("Starlight", R.id.share);
        Intent chooser = started(Intent.ACTION_CHOOSER);
        // The chooser wraps an ACTION_SEND whose stream is the song's Uri, and the library lists
        // Starlight second.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Library.songs().get(1).getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        s.menu("Starlight", R.id.go_to_album);
        assertTrue(s.top() instanceof AlbumFragment);
        s.main.handleBack();

        s.type("Sunrise");
        s.menu("Sunrise Song", R.id.exclude);
        // Excluding removes Sunrise Song from the library list.
        assertEquals("[Moonlight, Starlight]", titles(Library.songs()).toString());

        s.type("Starlight");
        s.menu("Starlight", R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        // After confirming, the file is gone, and both queued Starlight entries leave the queue
        // along with the library entry.
        assertFalse(new File(s.dir, "y/c.wav").exists());
        assertEquals("[Moonlight]", titles(Library.songs()).toString());
        assertEquals("[Moonlight]", titles(s.service.getActiveQueue()).toString());
    }

    /** "Edit tags" opens the tag editor on the song; its save writes the song's file. */
    @Test
    public void editTagsOpensTheTagEditor() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        s.type("Starlight");
        s.menu("Starlight", R.id.edit_tags);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = form.findViewById(R.id.tag_title);
        assertEquals("Starlight", title.getText().toString());
        title.setText("Starlight Two");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving writes the file in the background, so three settle rounds give it time before
        // jaudiotagger reads the title back.
        for (int i = 0; i < 3; i++) SearchScreen.settle();
        assertEquals("Starlight Two", AudioFileIO.read(new File(s.dir, "y/c.wav")).getTag().getFirst(FieldKey.TITLE));
        assertFalse(form.isShowing());
    }

    @Test
    public void ringtoneAsksForWriteSettingsFirst() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // With the write-settings op errored, the ringtone item asks for the permission instead of
        // setting the ringtone.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        s.type("Starlight");
        s.menu("Starlight", R.id.set_ringtone);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.write_settings_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertNotNull(started(Settings.ACTION_MANAGE_WRITE_SETTINGS));
        // The positive button only opens the system write-settings screen, and no ringtone is set
        // yet.
        assertNull(Settings.System.getString(app.getContentResolver(), "ringtone"));

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        s.menu("Starlight", R.id.set_ringtone);
        SongEntry starlight = Library.songs().get(1);
        // With the op allowed, the ringtone setting holds the song's Uri and its media-store row
        // is flagged is_ringtone = 1.
        assertEquals(starlight.getUri().toString(), Settings.System.getString(app.getContentResolver(), "ringtone"));
        assertEquals("Starlight set as ringtone", ShadowToast.getTextOfLatestToast());
        try (Cursor c = app.getContentResolver().query(starlight.getUri(), new String[]{"is_ringtone"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }
}
