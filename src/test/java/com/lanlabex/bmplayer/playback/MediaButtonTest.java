/*
 * Drives playback through broadcasts and pending intents, then checks PlaybackTest's shared
 * service. press sends a key's down and up events as media-button broadcasts on a rising event
 * clock. Robolectric records service starts without running them, so deliver passes each one to
 * onStartCommand, and every broadcast is followed by a looper run and deliver. The last test also
 * checks the foreground notification, its session token and buttons, and that the album art in the
 * file's tag reaches the metadata builder.
 */
package com.lanlabex.bmplayer.playback;

import static com.lanlabex.bmplayer.playback.PlaybackTest.current;
import static com.lanlabex.bmplayer.playback.PlaybackTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import app.dispatch.ActionDispatcher;
import app.util.AppUtils;
import com.lanlabex.bmplayer.Host;
import model.SongEntry;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Media-button and headset intents control playback; session metadata with artwork; the media-style notification and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One event clock shared by all presses and only ever increased, so the gap between presses is
     * just the after argument.
     */
    static long time = 1_000_000_000L;

    /** Sends a press (down and up) of the key through the manifest's receiver, at the given ms after the last press. */
    static void press(int keyCode, long after) {
        // Down and up carry the same timestamp; only the gap to the previous press matters for
        // counting clicks.
        time += after;
        Application app = RuntimeEnvironment.getApplication();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(time, time, action, keyCode, 0)));
        }
        // Host.run(0) runs the work already posted, then deliver passes on any service start it
        // caused.
        Host.run(0);
        deliver();
    }

    /** The service gets the commands the app started it with (Robolectric does not start services). */
    static void deliver() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(started, 0, 1);
        }
    }

    @Test
    public void mediaButtonTogglesPlayback() throws Exception {
        List<SongEntry> songs = PlaybackTest.start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        AppUtils.playList(songs, 0, false, m -> { });
        // Gaps of 5000 ms keep each press a separate single press.
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 5000);
        assertFalse(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 5000);
        assertTrue(service.isPlaying());
    }

    @Test
    public void headsetClicksKeysAndUnplugging() throws Exception {
        List<SongEntry> songs = PlaybackTest.start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        AppUtils.playList(songs, 1, false, m -> { });
        // One click waits 800 ms for another, then toggles.
        press(KeyEvent.KEYCODE_HEADSETHOOK, 5000);
        // Nothing has changed yet; the 900 ms run passes the wait, and its pause reaches the
        // service through deliver.
        assertTrue(service.isPlaying());
        Host.run(900);
        deliver();
        assertFalse(service.isPlaying());
        press(KeyEvent.KEYCODE_HEADSETHOOK, 5000);
        // Two clicks 300 ms apart make a double click, which skips to the next song once the wait
        // ends.
        press(KeyEvent.KEYCODE_HEADSETHOOK, 300);
        Host.run(900);
        deliver();
        assertEquals("Charlie", current());
        assertTrue(service.isPlaying());
        press(KeyEvent.KEYCODE_HEADSETHOOK, 5000);
        press(KeyEvent.KEYCODE_HEADSETHOOK, 300);
        // A third click inside the window acts at once, without the wait, and goes back to the
        // previous song.
        press(KeyEvent.KEYCODE_HEADSETHOOK, 300);
        assertEquals("Bravo", current());
        press(KeyEvent.KEYCODE_MEDIA_NEXT, 5000);
        assertEquals("Charlie", current());

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(app.getPackageName()));
        Host.run(0);
        deliver();
        assertFalse(service.isPlaying());
        // With pref_headset_disconnect off, the same noisy broadcast leaves playback running.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_headset_disconnect", false).commit();
        AppUtils.togglePlayback();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(app.getPackageName()));
        Host.run(0);
        deliver();
        assertTrue(service.isPlaying());
    }

    @Test
    public void sessionArtworkAndMediaStyleNotification() throws Exception {
        File dir = tmp.newFolder();
        File png = tmp.newFile("cover.png");
        // An 8x8 solid red PNG becomes the song's artwork, so any pixel of the loaded art must be
        // red.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AudioFile audio = AudioFileIO.read(Host.song(dir, "s0", 5, "Alpha", "Ann", "First", "Rock", 2001, 1));
        audio.getTag().setField(ArtworkFactory.createArtworkFromFile(png));
        audio.commit();
        List<SongEntry> songs = PlaybackTest.start(dir, new Intent(Intent.ACTION_MAIN));
        AppUtils.playList(songs, 0, false, m -> { });

        // The last foreground notification uses the media style template and carries the service's
        // session token.
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Alpha", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.MediaStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(service.mediaSession.session.getSessionToken(), n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION, MediaSession.Token.class));
        // Its buttons: previous, play / pause, next.
        n.actions[2].actionIntent.send();
        // The pending intent only records a service start, so deliver is what makes the service
        // skip.
        deliver();
        assertEquals("Bravo", current());
        AppUtils.playList(songs, 0, false, m -> { });

        MediaMetadataCompat.Builder b = new MediaMetadataCompat.Builder();
        new ActionDispatcher(service, 3, b).run();
        // The artwork loads in the background, so this polls up to 50 times, 20 ms apart, until
        // the builder holds the album art.
        for (int i = 0; i < 50 && b.build().getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART) == null; i++) {
            Thread.sleep(20);
            Host.run(20);
        }
        assertEquals(Color.RED, b.build().getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART).getPixel(0, 0));
    }
}
