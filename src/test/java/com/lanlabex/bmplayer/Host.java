package com.lanlabex.bmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.sql.providers.PlayCountContentProvider;

import mediastore.MediaStoreProvider;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/** The Android host's part for the start and the tests: the device's media store, the player's file durations, the bound service. */
public final class Host {
    static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    private Host() {
    }

    /** Writes a silent 8 kHz WAV file of the given length, tagged with title, artist, album, genre, year and track. */
    public static File song(File dir, String name, int seconds, String title, String artist, String album, String genre, int year, int track) throws Exception {
        TAGGER_LOG.setLevel(Level.OFF);
        dir.mkdirs();
        File f = new File(dir, name + ".wav");
        int rate = 8000, n = rate * seconds;
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(f))) {
            o.writeBytes("RIFF");
            o.writeInt(Integer.reverseBytes(36 + n));
            o.writeBytes("WAVEfmt ");
            o.writeInt(Integer.reverseBytes(16));
            o.writeShort(Short.reverseBytes((short) 1));
            o.writeShort(Short.reverseBytes((short) 1));
            o.writeInt(Integer.reverseBytes(rate));
            o.writeInt(Integer.reverseBytes(rate));
            o.writeShort(Short.reverseBytes((short) 1));
            o.writeShort(Short.reverseBytes((short) 8));
            o.writeBytes("data");
            o.writeInt(Integer.reverseBytes(n));
            o.write(new byte[n]);
        }
        AudioFile audio = AudioFileIO.read(f);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.ALBUM, album);
        tag.setField(FieldKey.GENRE, genre);
        tag.setField(FieldKey.YEAR, String.valueOf(year));
        tag.setField(FieldKey.TRACK, String.valueOf(track));
        audio.commit();
        return f;
    }

    /** Points the media store at the folder, registers the providers and tells the player each file's duration. */
    public static void device(File musicDir) throws IOException {
        TAGGER_LOG.setLevel(Level.OFF);
        System.setProperty("bmp.music.dir", musicDir.getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(PlayCountContentProvider.class, "com.lanlabex.bmplayer.play_count.contentprovider");
        durations(musicDir);
        Application app = RuntimeEnvironment.getApplication();
        // Installed now, as on a device that has just installed the app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void durations(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                durations(f);
            } else {
                try {
                    int ms = (int) (AudioFileIO.read(f).getAudioHeader().getPreciseTrackLength() * 1000);
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
                } catch (Exception notAudio) {
                    // Not an audio file: the player is told nothing about it.
                }
            }
        }
    }

    /** Creates MusicService as the system would and answers bindService with its binder. */
    public static MusicService service() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // As on a device, unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(new Intent(app, MusicService.class)));
        return service;
    }

    /** Runs the main looper and lets the given time pass on it. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
