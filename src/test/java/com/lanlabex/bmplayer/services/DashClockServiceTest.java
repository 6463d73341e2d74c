/*
 * Tests that DashClockService publishes the playing song while a host is bound, hides it when
 * playback pauses, and stops publishing once it is unbound or destroyed. The play helper builds a
 * two-song library, creates the extension before the activity, starts playback and binds the
 * extension. It returns the data the host received on binding. The tests read helper.latest as the
 * last data sent to the host.
 */
package com.lanlabex.bmplayer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.AppUtils;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

import dashclock.ExtensionData;

import model.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/** The DashClock extension publishes what is playing while its host is connected. */
@RunWith(RobolectricTestRunner.class)
public class DashClockServiceTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    MusicService service;
    ServiceController<DashClockService> extension;

    /** Two songs; the first plays, then the DashClock host binds the extension. */
    ExtensionData play() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        service = Host.service();
        extension = Robolectric.buildService(DashClockService.class).create();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Playback starts at index 0 of Library.songs(), which the assertions below expect to be
        // Moonlight.
        AppUtils.playList(Library.songs(), 0, false, null);
        Host.run(100);
        extension.bind();
        // The data published at the moment the host binds.
        return extension.get().helper.latest;
    }

    /** The host sees the playing song as it binds, and the next song when it changes. */
    @Test
    public void publishesThePlayingSong() throws Exception {
        ExtensionData data = play();
        assertTrue(data.visible);
        assertEquals("Moonlight", data.status);
        assertEquals("Moonlight", data.expandedTitle);
        assertEquals("Bob", data.expandedBody);
        // Tapping the extension opens MainActivity.
        assertEquals(MainActivity.class.getName(), data.clickIntent.getComponent().getClassName());
        // Next moves on to Sunrise Song, whose artist is Alice.
        AppUtils.sendUpdateMessage();
        Host.run(100);
        assertEquals("Sunrise Song", extension.get().helper.latest.status);
        assertEquals("Alice", extension.get().helper.latest.expandedBody);
    }

    /** Paused: hidden. Unbound host: nothing more published. Destroyed: no longer listening. */
    @Test
    public void hiddenWhenPausedAndQuietWithoutHost() throws Exception {
        play();
        service.pause();
        Host.run(100);
        assertFalse(extension.get().helper.latest.visible);
        ExtensionData last = new ExtensionData();
        // A marker object: if anything were published after unbinding, latest would no longer be
        // this same instance.
        extension.get().helper.latest = last;
        extension.get().onUnbind(new Intent());
        service.play();
        Host.run(100);
        assertSame(last, extension.get().helper.latest);
        extension.destroy();
        AppUtils.sendUpdateMessage();
        Host.run(100);
        // After destroy, the skip to Sunrise Song does not reach the extension, so its data still
        // shows Moonlight.
        assertEquals("Moonlight", extension.get().extensionData.status);
    }
}
