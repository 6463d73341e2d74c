package com.lanlabex.bmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;

import app.util.AppUtils;
import app.dispatch.ActionDispatcher;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import model.SongEntry;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class W2FProbe2Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void probe() throws Exception {
        File dir = tmp.newFolder("music");
        File a = Host.song(dir, "a", 5, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 5, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.song(dir, "c", 5, "Dusk", "Bob", "Night", "Jazz", 2002, 3);
        Host.song(dir, "d", 5, "Echo", "Bob", "Night", "Jazz", 2002, 4);
        try {
            File png = tmp.newFile("cover.png");
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream o = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
            AudioFile af = AudioFileIO.read(a);
            Tag t = af.getTagOrCreateAndSetDefault();
            t.setField(ArtworkFactory.createArtworkFromFile(png));
            af.commit();
            System.out.println("art embedded " + AudioFileIO.read(a).getTag().getFirstArtwork());
        } catch (Exception e) { System.out.println("art fail " + e); }
        Host.device(dir);
        MusicService s = Host.service();
        ActivityController<MainActivity> ac = Robolectric.buildActivity(MainActivity.class).setup();
        Host.run(1000);
        List<SongEntry> songs = model.Library.songs();
        System.out.println("songs " + songs.size());
        for (SongEntry e : songs) System.out.println(" " + e.id + " " + e.title + " " + e.path);
        SongEntry sunrise = null; for (SongEntry e : songs) if (e.title.startsWith("Sunrise")) sunrise = e;
        // content uri via onNewIntent
        Intent view = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sunrise.id));
        ac.newIntent(view);
        Host.run(2000);
        System.out.println("view cur " + (s.currentSong == null ? null : s.currentSong.title) + " playing " + s.isPlaying() + " q " + s.getPlayQueue().size());
        MediaMetadataCompat.Builder b = new MediaMetadataCompat.Builder();
        new ActionDispatcher(s, 3, b).run();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); Host.run(50); }
        System.out.println("art " + b.build().getMetadata().getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART));
        // queue edits
        AppUtils.playList(songs, 1, false, v -> System.out.println("msg " + v));
        Host.run(100);
        System.out.println("q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title);
        AppUtils.moveQueueItem(0, 3);
        System.out.println("move0->3 q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title);
        AppUtils.moveQueueItem(2, 0);
        System.out.println("move2->0 q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title);
        AppUtils.removeFromQueue(new ArrayList<>(Arrays.asList(s.getPlayQueue().get(0))));
        System.out.println("remove0 q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title);
        AppUtils.removeFromQueue(new ArrayList<>(Arrays.asList(s.currentSong)));
        System.out.println("removecur q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title + " playing " + s.isPlaying());
        new app.actions.ActionConsumer(v -> System.out.println("msg " + v), 2).accept(songs);
        System.out.println("random q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title + " playing " + s.isPlaying());
        new app.actions.ActionConsumer(v -> System.out.println("msg " + v), 4).accept(songs);
        System.out.println("first q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title + " playing " + s.isPlaying());
        new app.actions.ActionConsumer(v -> System.out.println("msg " + v), 4).accept(new ArrayList());
        Host.run(3000);
        AppUtils.rewindOrPrevious(true);
        System.out.println("rewind pos " + s.getPosition() + " cur " + s.currentSong.title);
        new app.actions.MenuActions(ac.get(), songs.get(3), null, null, null, null).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(2131296346));
        System.out.println("playnext q " + titles(s.getPlayQueue()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        new app.actions.MenuActions(ac.get(), songs.get(2), null, null, null, null).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(2131296783));
        Host.run(100);
        System.out.println("addq q " + titles(s.getPlayQueue()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        s.setShuffleMode(1);
        AppUtils.enqueueNext(v -> {}, Arrays.asList(songs.get(0)));
        System.out.println("shuf enqueueNext q " + titles(s.getPlayQueue()) + " pl " + titles(s.playlist) + " qp " + s.queuePosition);
        s.setShuffleMode(0);
        System.out.println("unshuf q " + titles(s.getPlayQueue()) + " qp " + s.queuePosition + " cur " + s.currentSong.title);
        // end of queue
        AppUtils.playTrackAt(s.getPlayQueue().size() - 1);
        s.seek(4900); Host.run(500);
        System.out.println("end playing " + s.isPlaying() + " cur " + s.currentSong.title + " qp " + s.queuePosition);
        s.setRepeatMode(2); s.play(); s.seek(4900); Host.run(500);
        System.out.println("repeatall playing " + s.isPlaying() + " cur " + s.currentSong.title + " qp " + s.queuePosition);
    }

    static String titles(List<SongEntry> l) { StringBuilder b = new StringBuilder(); for (SongEntry e : l) b.append(e.title.charAt(0)); return b.toString(); }
}
