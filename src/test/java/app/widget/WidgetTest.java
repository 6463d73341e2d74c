/*
 * Runs the app's home-screen widgets under a shadow AppWidgetManager that acts as the launcher.
 * playWithWidget builds a two-song folder with cover art, places a widget of the chosen provider,
 * starts playback and pumps the looper; the tests then read the widget's views through getViewFor
 * and press its buttons, handing each recorded service intent to the MusicService by hand. Partial
 * updates are reapplied onto the views already shown, so a later full update is what brings every
 * field up to date.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.imaging.ImageLoader;
import app.util.AppUtils;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderExtraLarge;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderMedium;

import model.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A home-screen widget shows the playing song and its buttons drive the service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.Launcher.class)
public class WidgetTest {
    /**
     * Holds the songs and art; JUnit creates a fresh folder for each test and deletes it
     * afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /**
     * Set by playWithWidget; press delivers the button intents to this instance.
     */
    MusicService service;
    int id;

    /** The home screen as a widget host: a partial update applies onto the shown views; views whose bitmaps take over 6 bytes a screen pixel are refused. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        static void check(RemoteViews views) {
            DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            // The estimated memory of all bitmaps in the views is compared with six times the
            // screen's pixel count, so a cover that is too large makes the update throw, as a real
            // host would.
            if (views.estimateMemoryUsage() > 6 * screen.widthPixels * screen.heightPixels) throw new IllegalArgumentException("exceeds maximum bitmap memory usage");
        }

        @Implementation
        protected void updateAppWidget(int[] ids, RemoteViews views) {
            check(views);
            super.updateAppWidget(ids, views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            check(views);
            // Instead of replacing the stored views, the partial update's actions are applied onto
            // the views already shown for each id.
            for (int id : ids) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    /** Two songs with folder art of size px (10 KiB at least); a widget of the provider is placed on the home screen, then the first song plays. */
    void playWithWidget(int px, Class<? extends MusicWidgetProvider> provider, int layout) throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        BufferedImage art = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        // Varied pixel colours keep the PNG from compressing to a small file, so its size grows
        // with px.
        for (int i = 0; i < px * px; i++) art.setRGB(i % px, i / px, i % 10000 * 7919);
        ImageIO.write(art, "png", new File(dir, "folder.png"));
        Host.device(dir);
        // The loader's cache is shared across tests; clearing it makes the art come from this
        // test's folder.
        ImageLoader.instance.cache.evictAll();
        service = Host.service();
        Robolectric.buildActivity(MainActivity.class).setup();
        id = shadowOf(widgets).createWidget(provider, layout);
        Host.run(100);
        AppUtils.playList(Library.songs(), 0, false, null);
        // Real sleeps let background work finish, and each following run delivers what it posted
        // to the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            Host.run(100);
        }
    }

    View widget() {
        return shadowOf(widgets).getViewFor(id);
    }

    /** Presses a widget button; the system delivers its intent to the service. */
    void press(int button) {
        while (shadowOf(app).getNextStartedService() != null) ;
        // Services started earlier were drained just above, so the next one read is the intent of
        // this click.
        widget().findViewById(button).performClick();
        Intent command = shadowOf(app).getNextStartedService();
        // The shadow only records started services, so the intent is handed to onStartCommand
        // directly, then the looper runs the resulting widget update.
        service.onStartCommand(command, 0, 1);
        Host.run(100);
    }

    String text(int view) {
        return ((TextView) widget().findViewById(view)).getText().toString();
    }

    Bitmap art() {
        return ((BitmapDrawable) ((ImageView) widget().findViewById(R.id.widget_album_art)).getDrawable()).getBitmap();
    }

    int playIcon() {
        return shadowOf(((ImageView) widget().findViewById(R.id.play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetShowsTheSongAndNextSkipsIt() throws Exception {
        playWithWidget(100, WidgetProviderMedium.class, R.layout.widget_medium);
        // Index 0 of Library.songs() is Moonlight, so it plays first and next moves on to Sunrise
        // Song.
        assertEquals("Moonlight", text(R.id.widget_title));
        assertEquals("Bob", text(R.id.widget_artist));
        assertEquals(100, art().getWidth());
        assertEquals(R.drawable.ic_pause, playIcon());
        press(R.id.next);
        assertEquals("Sunrise Song", service.currentSong.title);
        assertEquals("Sunrise Song", text(R.id.widget_title));
        assertEquals("Alice", text(R.id.widget_artist));
    }

    /** The host refuses the 1400 px cover at 1400 and 700 px; the 350 px retry shows. */
    @Test
    public void extraLargeWidgetShowsALargeCoverScaledDown() throws Exception {
        playWithWidget(1400, WidgetProviderExtraLarge.class, R.layout.widget_extra_large);
        // The shown bitmap is 350 px wide, a quarter of the 1400 px source.
        assertEquals(350, art().getWidth());
    }

    /** The other buttons act on the service; the next song's full update shows their state. */
    @Test
    public void buttonsActAndTheNextUpdateShowsTheirState() throws Exception {
        playWithWidget(100, WidgetProviderMedium.class, R.layout.widget_medium);
        press(R.id.play_pause);
        assertFalse(service.isPlaying());
        press(R.id.shuffle);
        assertEquals(1, service.shuffleMode);
        press(R.id.repeat);
        assertEquals(2, service.repeatMode);
        press(R.id.next);
        assertEquals("Sunrise Song", text(R.id.widget_title));
        // After the pause, next still leaves the icon on ic_pause, so skipping resumed playback.
        assertEquals(R.drawable.ic_pause, playIcon());
        assertEquals(app.getString(R.string.widget_shuffle_on), widget().findViewById(R.id.shuffle).getContentDescription());
        assertEquals(app.getString(R.string.widget_repeat_all), widget().findViewById(R.id.repeat).getContentDescription());
        press(R.id.prev);
        assertEquals("Moonlight", text(R.id.widget_title));
    }
}
