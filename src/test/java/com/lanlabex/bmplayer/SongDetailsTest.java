/*
 * Opens the details dialog from a search hit's overflow menu and checks each field against
 * Moonlight's tags and its file on disk.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.DecimalFormat;

/** The song menu's details dialog shows the song's values. */
@RunWith(RobolectricTestRunner.class)
public class SongDetailsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void detailsShowTheSongsValues() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        s.type("Moonlight");
        s.menu("Moonlight", R.id.song_info);
        Dialog d = ShadowDialog.getLatestDialog();
        File f = new File(s.dir, "y/b.wav");
        assertEquals("Moonlight", row(d, R.id.trackEntry));
        assertEquals("2", row(d, R.id.trackNo));
        assertEquals("Night", row(d, R.id.albumEntry));
        assertEquals("Bob", row(d, R.id.ArtistEntry));
        assertEquals("Bob", row(d, R.id.albumArtistEntry));
        assertEquals("2002", row(d, R.id.yearEntry));
        assertEquals("0:02", row(d, R.id.durationEntry));
        assertEquals(f.getAbsolutePath(), row(d, R.id.fileNameEntry));
        // The size comes from the real file in kilobytes, grouped, with at most one decimal, so
        // the check holds whatever the file length is.
        assertEquals(new DecimalFormat("#,##0.#").format(f.length() / 1024.0) + " KB", row(d, R.id.fileSizeEntry));
        assertEquals("8000 Hz", row(d, R.id.sampleRateEntry));
        assertEquals("64.0 kbps", row(d, R.id.bitRateEntry));
        d.dismiss();
    }

    static String row(Dialog d, int id) {
        // Each field is a row view whose editTagText child holds the value, so the row is found by
        // id first.
        return ((TextView) d.findViewById(id).findViewById(R.id.editTagText)).getText().toString();
    }
}
