package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderMedium;

import model.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** J17: a home-screen widget shows the playing song and its buttons drive the service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    MusicService service;
    int id;

    /** Two songs with folder art (10 KiB at least); the first plays, and a medium widget is placed on the home screen. */
    void playWithWidget() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        BufferedImage art = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 10000; i++) art.setRGB(i % 100, i / 100, i * 7919);
        ImageIO.write(art, "png", new File(dir, "folder.png"));
        Host.device(dir);
        service = Host.service();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppUtils.playList(Library.songs(), 0, false, null);
        id = shadowOf(widgets).createWidget(WidgetProviderMedium.class, R.layout.widget_medium);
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
        widget().findViewById(button).performClick();
        Intent command = shadowOf(app).getNextStartedService();
        service.onStartCommand(command, 0, 1);
        Host.run(100);
    }

    String text(int view) {
        return ((TextView) widget().findViewById(view)).getText().toString();
    }

    @Test
    public void widgetShowsTheSongAndNextSkipsIt() throws Exception {
        playWithWidget();
        assertEquals("Moonlight", text(R.id.widget_title));
        assertEquals("Bob", text(R.id.widget_artist));
        assertEquals(100, ((BitmapDrawable) ((ImageView) widget().findViewById(R.id.widget_album_art)).getDrawable()).getBitmap().getWidth());
        press(R.id.next);
        assertEquals("Sunrise Song", service.currentSong.title);
        assertEquals("Sunrise Song", text(R.id.widget_title));
        assertEquals("Alice", text(R.id.widget_artist));
    }

    /** The other buttons act on the service; the next song's full update shows their state (partial updates need a real host). */
    @Test
    public void buttonsActAndTheNextUpdateShowsTheirState() throws Exception {
        playWithWidget();
        press(R.id.play_pause);
        assertFalse(service.isPlaying());
        press(R.id.shuffle);
        assertEquals(1, service.shuffleMode);
        press(R.id.repeat);
        assertEquals(2, service.repeatMode);
        press(R.id.next);
        assertEquals("Sunrise Song", text(R.id.widget_title));
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) widget().findViewById(R.id.play_pause)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.widget_shuffle_on), widget().findViewById(R.id.shuffle).getContentDescription());
        assertEquals(app.getString(R.string.widget_repeat_all), widget().findViewById(R.id.repeat).getContentDescription());
        press(R.id.prev);
        assertEquals("Moonlight", text(R.id.widget_title));
    }
}
