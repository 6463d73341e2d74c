package com.lanlabex.bmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actions.ServiceBinder;
import app.util.AppUtils;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.utils.MediaButtonIntentReceiver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class W2FProbeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void probe() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 5, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 5, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        File c = Host.song(dir, "c", 5, "Dusk", "Bob", "Night", "Jazz", 2002, 3);
        Host.device(dir);
        MusicService s = Host.service();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);
        System.out.println("binder " + ServiceBinder.musicBinder);
        View row = find(a.getWindow().getDecorView(), "Moonlight");
        System.out.println("row " + row);
        ((View) row.getParent()).performClick();
        Host.run(1000);
        System.out.println("playing " + s.isPlaying() + " cur " + (s.currentSong == null ? null : s.currentSong.title) + " pos " + s.getPosition() + " q " + s.getPlayQueue().size() + " qp " + s.queuePosition);
        Host.run(1000);
        System.out.println("pos " + s.getPosition() + " dur " + s.getDuration());
        AppUtils.togglePlayback(); Host.run(500);
        System.out.println("after toggle playing " + s.isPlaying());
        AppUtils.togglePlayback(); Host.run(500);
        AppUtils.sendUpdateMessage(); Host.run(500);
        System.out.println("after next cur " + s.currentSong.title + " qp " + s.queuePosition+ " playing " + s.isPlaying());
        AppUtils.rewindOrPrevious(true); Host.run(500);
        System.out.println("after prev cur " + s.currentSong.title + " qp " + s.queuePosition);
        AppUtils.seekTo(3000); Host.run(10);
        System.out.println("after seek pos " + s.getPosition());
        Host.run(3000);
        System.out.println("after completion cur " + s.currentSong.title + " qp " + s.queuePosition + " playing " + s.isPlaying());
        AppUtils.setShuffleMode(1);
        System.out.println("shuffle q " + s.getPlayQueue() + " qp " + s.queuePosition);
        s.setRepeatMode(1);
        Host.run(6000);
        System.out.println("repeat1 cur " + s.currentSong.title + " playing " + s.isPlaying());
        AppUtils.enqueueNext(v -> System.out.println("msg " + v), java.util.Collections.singletonList(s.currentSong));
        System.out.println("q " + s.getPlayQueue().size());
        System.out.println("count " + s.currentSong.getPlayCount(a));
        // media button
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {}
        boolean was = s.isPlaying();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0)));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0)));
        Host.run(100);
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) { System.out.println("started " + started + " " + started.getStringExtra("command")); s.onStartCommand(started, 0, 1); }
        System.out.println("mb playing " + was + " -> " + s.isPlaying());
        app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(app.getPackageName()));
        Host.run(100);
        while ((started = shadowOf(app).getNextStartedService()) != null) { System.out.println("started " + started + " " + started.getStringExtra("command")); s.onStartCommand(started, 0, 1); }
        s.play();
        app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(app.getPackageName()));
        Host.run(100);
        while ((started = shadowOf(app).getNextStartedService()) != null) { System.out.println("started " + started + " " + started.getStringExtra("command")); s.onStartCommand(started, 0, 1); }
        System.out.println("noisy playing " + s.isPlaying());
        for (int k = 0; k < 2; k++) {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(k*100, k*100, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0)));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(k*100, k*100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK, 0)));
        }
        String before = s.currentSong.title;
        Host.run(1000);
        while ((started = shadowOf(app).getNextStartedService()) != null) { System.out.println("started " + started + " " + started.getStringExtra("command")); s.onStartCommand(started, 0, 1); }
        System.out.println("double click " + before + " -> " + s.currentSong.title);
        android.app.Notification n = shadowOf(s).getLastForegroundNotification();
        System.out.println("notif " + n + " " + (n == null ? null : n.extras));
        android.media.MediaMetadata md = s.mediaSession.session.getController().getMetadata();
        System.out.println("md " + (md == null ? null : md.keySet() + " " + md.getString(android.media.MediaMetadata.METADATA_KEY_TITLE) + " " + md.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART)));
        android.database.Cursor cur = app.getContentResolver().query(database.PlayCountTable.URI, null, null, null, null);
        while (cur.moveToNext()) System.out.println("pc " + cur.getLong(cur.getColumnIndex("_id")) + " " + cur.getInt(cur.getColumnIndex("play_count")));
        cur.close();
        // view intent
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(c));
        MainActivity b = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Host.run(2000);
        System.out.println("view cur " + s.currentSong.title + " playing " + s.isPlaying() + " q " + s.getPlayQueue().size());
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
