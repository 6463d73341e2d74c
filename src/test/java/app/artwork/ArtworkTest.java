/*
 * Builds a four-album library in a temporary folder, each album with a different mix of embedded
 * and folder art, and checks which image the app shows for it in album rows, album headers and the
 * player, and what the artwork picker saves. Each test image's pixel size and colour both come
 * from one size value, so width() reads the chosen source from a header and rowShows() reads it
 * from a row icon. library() runs before each test. The tests then drive the activity through the
 * static helpers, which poll until the asynchronous loads settle. Preference changes are committed
 * before the activity or loader reads them.
 */
package app.artwork;

import static model.LibraryTest.await;
import static model.LibraryTest.tab;
import static model.LibraryTest.texts;
import static model.LibraryTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.actions.LetterAvatarDrawable;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import model.SavedSource;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

/** Album art from the custom choice, the media store, folder files or tags; placeholders; the picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkTest {
    /**
     * A fresh temporary folder per test, so files and covers written by one test never reach
     * another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File dir;
    SharedPreferences prefs;

    /**
     * One colour per image size, at index size / 10 - 10: 100 px picks the first colour and 150 px
     * the sixth. Sizes outside 100..159 would index out of bounds.
     */
    static final int[] COLORS = {0xffc00000, 0xff00c000, 0xff0000c0, 0xffc0c000, 0xff00c0c0, 0xffc000c0};

    /** A PNG over 10 KiB, told apart by its size in pixels and its colour (one per size, with noise in the low bits). */
    static File image(File file, int size) throws Exception {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeding with the size makes the noise the same on every run for a given size.
        Random r = new Random(size);
        // The mask limits the noise to the low three bits of each colour channel, at most 7, which
        // rowShows tolerates. The noise also keeps PNG compression from shrinking the file.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) b.setPixel(x, y, COLORS[size / 10 - 10] | (r.nextInt() & 0x070707));
        // Creates missing parent folders so callers can pass nested paths such as fold/cover.jpg.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value does not matter for lossless PNG, and a file named cover.jpg still
            // holds PNG bytes.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes the image into the song's tag as artwork and saves the file through jaudiotagger, so
     * the song carries embedded art.
     */
    static void embed(File song, File image) throws Exception {
        AudioFile f = AudioFileIO.read(song);
        f.getTag().setField(ArtworkFactory.createArtworkFromFile(image));
        f.commit();
    }

    @Before
    public void library() throws Exception {
        // Four albums by one artist: Painted has only embedded art (100 px), Framed only a folder
        // cover.jpg (110 px), Plain has none, and Both has embedded art (120 px) plus a folder
        // cover.png (130 px).
        dir = tmp.newFolder("music");
        embed(Host.song(new File(dir, "emb"), "1", 5, "One", "Ann", "Painted", "Rock", 2001, 1), image(tmp.newFile("e.png"), 100));
        Host.song(new File(dir, "fold"), "2", 5, "Two", "Ann", "Framed", "Rock", 2001, 1);
        image(new File(dir, "fold/cover.jpg"), 110);
        Host.song(new File(dir, "none"), "3", 5, "Three", "Ann", "Plain", "Rock", 2001, 1);
        embed(Host.song(new File(dir, "both"), "4", 5, "Four", "Ann", "Both", "Rock", 2001, 1), image(tmp.newFile("b.png"), 120));
        image(new File(dir, "both/cover.png"), 130);
        Host.device(dir);
        Host.service();
        // Tests commit their preference changes through this instance before the activity or
        // loader reads them.
        prefs = core.AppPrefs.getInstance();
    }

    /** The album page's header once it shows a bitmap (or the placeholder after the wait). */
    static ImageView header(MainActivity activity, String album) throws Exception {
        // Waits for the albums tab (index 1) to list Plain, which every setup has, then opens the
        // named album.
        ViewGroup list = tab(activity, 1, "Plain");
        // The prefix is the album name followed by the row separator, so only the row whose first
        // text is exactly that name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).startsWith(album + "|")) list.getChildAt(i).performClick();
        MainController main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Lets queued work run so the album detail fragment is attached before it is looked up by
        // tag.
        Host.run(100);
        // The header image is the first child of the detail fragment's view.
        ImageView view = (ImageView) ((ViewGroup) main.getChildFragmentManager().findFragmentByTag("AlbumDetailFragment").getView()).getChildAt(0);
        until(() -> view.getDrawable() instanceof BitmapDrawable);
        return view;
    }

    static int width(ImageView v) {
        Drawable d = v.getDrawable();
        // Gives -1 for any drawable that is not a bitmap, such as the letter placeholder, and for
        // no drawable at all.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** Whether the album's row shows the colour of the image of that size left of its title. */
    static boolean rowShows(ViewGroup list, String album, int size) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row's first child is the title, whose left compound drawable holds the album
            // icon.
            TextView title = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (!title.getText().toString().equals(album)) continue;
            Bitmap icon = ((BitmapDrawable) title.getCompoundDrawables()[0]).getBitmap();
            // Samples the centre pixel, where a scaled icon still shows the image's single colour.
            int c = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), e = COLORS[size / 10 - 10];
            // Compares blue, green and red in turn and ignores alpha. A channel more than 16 away
            // rejects the row: against an expected red of 192, a red of 199 passes and 212 fails.
            for (int shift = 0; shift < 24; shift += 8) if (Math.abs((c >> shift & 255) - (e >> shift & 255)) > 16) return false;
            return true;
        }
        // If no row has that title, the image counts as not shown.
        return false;
    }

    @Test
    public void albumPagesShowTheirArtAndThePickersChoiceSurvivesARestart() throws Exception {
        // With letter placeholders on, Plain's row and header get a LetterAvatarDrawable instead
        // of a bitmap.
        prefs.edit().putBoolean("pref_placeholders", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = tab(activity, 1, "Plain");
        // Row icons load asynchronously, so the test waits for all three before asserting.
        until(() -> rowShows(list, "Painted", 100) && rowShows(list, "Framed", 110) && rowShows(list, "Both", 120));
        assertTrue(rowShows(list, "Painted", 100) && rowShows(list, "Framed", 110) && rowShows(list, "Both", 120));
        // Plain has no art, so its icon must match neither neighbouring colour.
        assertFalse(rowShows(list, "Plain", 100) || rowShows(list, "Plain", 110));
        assertEquals(100, width(header(activity, "Painted")));
        // Back returns to the album list so the next header() call can open another album.
        activity.onBackPressed();
        assertEquals(110, width(header(activity, "Framed")));
        activity.onBackPressed();
        // Plain's header falls back to a letter avatar showing the album's first letter.
        assertEquals('P', ((LetterAvatarDrawable) header(activity, "Plain").getDrawable()).letterToDraw[0]);
        activity.onBackPressed();
        ImageView both = header(activity, "Both");
        // By default Both's header shows the embedded 120 px art, not the 130 px folder cover.
        assertEquals(120, width(both));

        // Tapping the header opens the artwork picker dialog.
        both.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the folder cover. The positive button then saves the choice, which switches the
        // header to 130 px.
        tapRow(picker, "cover.png|");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> width(both) == 130);
        assertEquals(130, width(both));

        // Simulates a restart: the saved sources and the image cache are cleared before onCreate,
        // so the 130 px check below passes only if the choice is restored from elsewhere.
        BMPApplication application = BMPApplication.getInstance();
        application.savedSources.clear();
        app.imaging.ImageLoader.instance.cache.evictAll();
        application.onCreate();
        // The old activity is finished and a new one is built, as after a relaunch.
        activity.finish();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView again = header(activity, "Both");
        assertEquals(130, width(again));

        // Tapping the selected entry unselects it: saving then clears the choice.
        again.performClick();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        tapRow(picker, "cover.png|");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the choice cleared, the header returns to the default embedded 120 px art.
        until(() -> width(again) == 120);
        assertEquals(120, width(again));
        // Clearing removes the album's saved-source entry entirely rather than leaving it in
        // place.
        assertFalse(application.savedSources.containsKey(album("Both").getArtworkKey()));
    }

    /** The folder's cover images (not its other images) can come before the picker's list reaches its adapter: every opening still shows them. */
    @Test
    public void thePickerOpensEveryTimeWithItsEntries() throws Exception {
        // A non-cover image in the same folder, which must not appear among the picker's entries.
        image(new File(dir, "both/back.jpg"), 100);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView both = header(activity, "Both");
        // Twelve openings give the race between loading the list and attaching its adapter
        // repeated chances to show.
        for (int i = 0; i < 12; i++) {
            both.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            // Waits for the row list to show cover.png, then reads the text of every row.
            String rows = texts(await(() -> picker.findViewById(com.lanlabex.bmplayer.R.id.recyclerview), "cover.png"));
            assertTrue(rows.contains("cover.png") && !rows.contains("back.jpg"));
            // Cancelling closes the picker so the next click opens a fresh one.
            picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
    }

    /** Taps the picker's row showing the text, once the rows are loaded. */
    static void tapRow(AlertDialog picker, String text) throws Exception {
        // Clicks each row whose joined text equals the given text exactly, which is why callers
        // pass the trailing separator, as in "cover.png|".
        ViewGroup rows = (ViewGroup) await(() -> picker.findViewById(com.lanlabex.bmplayer.R.id.recyclerview), text);
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).equals(text)) rows.getChildAt(i).performClick();
    }

    /** The player's artwork offers to reset the chosen artwork and to reload a cover that changed on disk. */
    @Test
    public void thePlayersArtworkResetsAChoiceAndReloadsTheCover() throws Exception {
        // With media-store art ignored, the sources this test sees are the custom choice and then
        // the folder cover.
        prefs.edit().putBoolean("pref_ignore_mediastore_artwork", true).commit();
        File pick = image(new File(dir, "pick.png"), 140);
        ContentValues choice = new ContentValues();
        choice.put("_key", album("Both").getArtworkKey());
        // Type 2 with a file path is what the picker stores for a chosen file, as the provider
        // check in the last test shows.
        choice.put("type", 2);
        choice.put("_data", pick.getPath());
        // Writes the choice straight into the content provider, then runs onCreate again so the
        // application picks it up without the picker.
        BMPApplication.getInstance().getContentResolver().insert(provider.StoreContract.CONTENT_URI, choice);
        BMPApplication.getInstance().onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the songs tab (index 0) to list Four, then plays it by clicking its row.
        ViewGroup songs = tab(activity, 0, "Four");
        for (int i = 0; i < songs.getChildCount(); i++) if (texts(songs.getChildAt(i)).startsWith("Four|")) songs.getChildAt(i).performClick();
        MainController main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Host.run(100);
        // The player's artwork is the first child of the queue pager inside the player fragment.
        View pager = main.getChildFragmentManager().findFragmentByTag("PlayerFragment").getChildFragmentManager().findFragmentByTag("QueuePagerFragment").getView();
        ImageView art = (ImageView) ((ViewGroup) pager).getChildAt(0);
        // A width of 140 px shows that the provider row was honoured.
        until(() -> width(art) == 140);
        assertEquals(140, width(art));

        // Tapping the art opens a list dialog. Item 1 resets the choice.
        art.performClick();
        ((ListView) ((dialogs.AppDialog) ShadowDialog.getLatestDialog()).builder.p).performItemClick(null, 1, 1);
        // Without the choice the folder cover.png (130 px) shows, because media-store art is
        // ignored.
        until(() -> width(art) == 130);
        assertEquals(130, width(art));
        assertFalse(BMPApplication.getInstance().savedSources.containsKey(album("Both").getArtworkKey()));

        // Overwrites the folder cover with a 150 px image. Item 0 then reloads it, and the width
        // moving from 130 to 150 shows that the file was read again.
        image(new File(dir, "both/cover.png"), 150);
        art.performClick();
        ((ListView) ((dialogs.AppDialog) ShadowDialog.getLatestDialog()).builder.p).performItemClick(null, 0, 0);
        until(() -> width(art) == 150);
        assertEquals(150, width(art));
    }

    /** Taps the view showing the text (or the clickable view holding it). */
    static boolean tap(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        // Searches the children depth first and stops at the first match, so only one view is
        // clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** A changed artwork setting shows at once: the rows load their art again in the new order. */
    @Test
    public void aChangedArtworkSettingShowsAtOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = tab(activity, 1, "Plain");
        // Before the change, Both's row shows the embedded 120 px art.
        until(() -> rowShows(list, "Both", 120));
        assertTrue(rowShows(list, "Both", 120));
        // Opens Settings from the navigation drawer, then taps the media-store setting by its
        // label.
        tap(activity.findViewById(com.lanlabex.bmplayer.R.id.drawer_container), "Settings");
        Host.run(100);
        tap(activity.getWindow().getDecorView(), activity.getString(com.lanlabex.bmplayer.R.string.pref_ignore_mediastore_artwork));
        // Back returns to the library, where the rows must reload without the activity being
        // restarted.
        activity.onBackPressed();
        ViewGroup again = tab(activity, 1, "Plain");
        // Ignoring media-store art puts the folder cover (130 px) ahead of the embedded art for
        // Both.
        until(() -> rowShows(again, "Both", 130));
        assertTrue(rowShows(again, "Both", 130));
    }

    /** The picker's "choose file" button, then the file in the list it opens. */
    static void choose(AlertDialog picker, File file) {
        // The neutral button opens a second dialog that lists file paths.
        picker.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < files.getListView().getCount(); i++) {
            // Each item is compared with the path string, and the matching one is clicked through
            // the Robolectric shadow.
            if (file.getPath().equals(files.getListView().getItemAtPosition(i))) shadowOf(files).clickOnItem(i);
        }
    }

    /** A file chosen from the album's folder takes the place of the one chosen before it. */
    @Test
    public void aSecondChoiceReplacesTheFirst() throws Exception {
        // A second cover in Both's folder, 140 px.
        File second = image(new File(dir, "both/cover2.png"), 140);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        header(activity, "Both").performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waits for cover2.png so that all of the folder's entries are listed before the snapshot.
        View rows = await(() -> picker.findViewById(com.lanlabex.bmplayer.R.id.recyclerview), "cover2.png");
        String before = texts(rows);
        choose(picker, new File(dir, "both/cover.png"));
        // Choosing a file puts a new entry in front of the folder's entries, even though cover.png
        // is already among them.
        assertEquals("cover.png|" + before, texts(rows));
        choose(picker, second);
        // The second choice replaces the first added entry instead of stacking on it, so only one
        // chosen entry comes before the original rows.
        assertEquals("cover2.png|" + before, texts(rows));
    }

    static model.Album album(String name) {
        // Returns the first album with exactly that name, or null if the library has none.
        for (model.Album a : model.Library.albums()) if (a.name.equals(name)) return a;
        return null;
    }

    /** The width of the image the loader opens for the album, or -1 when every source fails or is skipped. */
    static int load(model.Album album) throws Exception {
        // A fresh loader on each call, so nothing from an earlier load affects the next one.
        ArtworkLoader loader = new ArtworkLoader();
        loader.config = album;
        try (InputStream in = (InputStream) loader.b(0)) {
            // The stream is closed by try-with-resources, and a null result becomes -1.
            return in == null ? -1 : BitmapFactory.decodeStream(in).getWidth();
        }
    }

    @Test
    public void sourceOrderFollowsThePrefsAndTheCustomChoiceComesFirst() throws Exception {
        model.Album both = album("Both");
        // Looks up the media store's album_art path for Both and writes a 150 px image there,
        // which gives the album a third source.
        try (Cursor c = BMPApplication.getInstance().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{"album_art"}, "album_id=?", new String[]{String.valueOf(both.albumId)}, null)) {
            c.moveToFirst();
            image(new File(c.getString(0)), 150);
        }
        assertEquals(150, load(both));
        // Trace: by default the media store comes first (150). Without it the folder (130) comes
        // before embedded art. Ignoring folders leaves the embedded art (120). With folders back,
        // prefer-embedded gives 120. Ignoring embedded art falls back to the folder (130).
        // Ignoring the folder too leaves no source, so -1.
        prefs.edit().putBoolean("pref_ignore_mediastore_artwork", true).commit();
        assertEquals(130, load(both));
        prefs.edit().putBoolean("pref_ignore_folder_artwork", true).commit();
        assertEquals(120, load(both));
        prefs.edit().putBoolean("pref_ignore_folder_artwork", false).putBoolean("pref_prefer_embedded", true).commit();
        assertEquals(120, load(both));
        prefs.edit().putBoolean("pref_ignore_embedded_artwork", true).commit();
        assertEquals(130, load(both));
        prefs.edit().putBoolean("pref_ignore_folder_artwork", true).commit();
        assertEquals(-1, load(both));

        // The id is read before any custom choice exists, to show below that the choice changes
        // it.
        ArtworkLoader loader = new ArtworkLoader();
        loader.config = both;
        String plainId = loader.getId();
        File pick = image(tmp.newFile("pick.png"), 140);
        // A saved file choice overrides every ignore preference set above.
        BMPApplication.getInstance().savedSources.put(both.getArtworkKey(), new SavedSource(pick.getPath(), 2));
        assertEquals(140, load(both));
        // The id depends on the saved choice, not only on the album.
        assertNotEquals(plainId, loader.getId());
        // With all three ignore preferences still set, a saved source with a null path and type 0
        // still yields the 150 px media-store image.
        BMPApplication.getInstance().savedSources.put(both.getArtworkKey(), new SavedSource(null, 0));
        assertEquals(150, load(both));
        prefs.edit().putBoolean("pref_ignore_folder_artwork", false).commit();
        // A choice whose file does not exist is passed over, so with folders allowed again the
        // folder cover (130) shows.
        BMPApplication.getInstance().savedSources.put(both.getArtworkKey(), new SavedSource(new File(dir, "gone.png").getPath(), 2));
        assertEquals(130, load(both));
    }

    /** The first launch sets the dark theme: album rows without art show the dark theme's placeholder from the first bind. */
    @Test
    public void firstLaunchRowsShowTheDarkPlaceholder() throws Exception {
        // No preferences are set here, so the theme is the one the first launch chooses.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = tab(activity, 1, "Plain");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (!title.getText().toString().equals("Plain")) continue;
            Bitmap icon = ((BitmapDrawable) title.getCompoundDrawables()[0]).getBitmap();
            // Draws the expected placeholder at the icon's size so sameAs can compare the two
            // pixel by pixel.
            Bitmap dark = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            // The dark theme's placeholder is the light image.
            Drawable placeholder = activity.getDrawable(R.drawable.placeholder_light);
            placeholder.setBounds(0, 0, icon.getWidth(), icon.getHeight());
            placeholder.draw(new android.graphics.Canvas(dark));
            assertTrue(icon.sameAs(dark));
            // Only the Plain row is checked; if the loop ends without finding it, the test fails
            // and reports the list's texts.
            return;
        }
        fail(texts(list));
    }

    /** Without pref_placeholders the bundled drawable shows; a tiny cover (under 10 KiB) counts as none. */
    @Test
    public void placeholderAndTinyCover() throws Exception {
        // pref_placeholders is still off here, so the bundled drawable is expected rather than a
        // letter.
        Drawable bundled = ArtworkLoader.getInstance().getPlaceholderDrawable("Plain", true);
        assertFalse(bundled instanceof LetterAvatarDrawable);
        assertNotNull(bundled);
        prefs.edit().putBoolean("pref_placeholders", true).commit();
        // The letter is the album's first character in upper case: "abbey road" gives 'A'.
        LetterAvatarDrawable letter = (LetterAvatarDrawable) ArtworkLoader.getInstance().getPlaceholderDrawable("abbey road", true);
        assertEquals('A', letter.letterToDraw[0]);
        model.Album plain = album("Plain");
        // A 20 by 20 PNG is far under 10 KiB, so Plain still loads as having no cover.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "none/folder.jpg"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(-1, load(plain));
        // Bytes that are no image decode to no resource, as no cover does.
        assertNull(new app.consent.MultiModeHelper(new app.consent.MultiModeHelper(13, BMPApplication.getInstance()), 27, null)
                .decode(64, 64, new fetchdata.StreamDescriptorPair(new java.io.ByteArrayInputStream(new byte[20000]), null)));
    }

    @Test
    public void chooseFileAddsAnEntryAndSavingStoresItInTheProvider() throws Exception {
        // Calls the picker factory directly with the album instead of opening it from the header.
        model.Album both = album("Both");
        File pick = image(new File(dir, "pick.png"), 140);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog picker = app.util2.UiHelpers.createPickerDialog(activity, both);
        picker.show();
        // Waits for the folder entries so the chosen file is added after they are listed.
        await(() -> picker.findViewById(com.lanlabex.bmplayer.R.id.recyclerview), "cover.png");
        choose(picker, pick);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving updates the in-memory saved sources and also writes a provider row keyed by the
        // album's artwork key.
        assertEquals(pick.getPath(), BMPApplication.getInstance().savedSources.get(both.getArtworkKey()).path);
        try (Cursor c = activity.getContentResolver().query(provider.StoreContract.CONTENT_URI, new String[]{"type", "_data"},
                "_key=?", new String[]{both.getArtworkKey()}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
            assertEquals(pick.getPath(), c.getString(1));
        }
    }
}
