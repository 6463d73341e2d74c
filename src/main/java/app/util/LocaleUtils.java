package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

import app.model.ItemGroup;
import app.model.ItemSet;
import app.model.QueryParams;
import model.Library;
import model.SongEntry;
import reactive.SingleTask;
import reactive.TaskObserver;

/** Merged helpers: songs of albums and artists, play next, exclude, popup set-up, clamp, device checks, stored app locales. */
public final class LocaleUtils {
    public static streams.ItemStream songsOfSet(ItemSet album) {
        return streams.ItemStream.of(Library.songs(new QueryParams(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Library.SONG_COLUMNS,
                "album_id=?", new String[] {String.valueOf(album.albumId)}, MediaStore.Audio.Media.TRACK)));
    }

    /** The songs of the artist's albums (the artists tab groups albums by their album artist). */
    public static streams.ItemStream songsOfGroup(ItemGroup artist) {
        ArrayList songs = new ArrayList();
        for (Object a : artist.items) songs.addAll(songsOfSet((ItemSet) a).toList());
        return streams.ItemStream.of(songs);
    }

    public static app.reactive.Deferred songsOfSets(List albums) {
        return new app.reactive.Deferred(() -> {
            ArrayList songs = new ArrayList();
            for (Object a : albums) songs.addAll(songsOfSet((ItemSet) a).toList());
            return songs;
        });
    }

    public static app.reactive.Deferred songsOfGroups(List artists) {
        return new app.reactive.Deferred(() -> {
            ArrayList songs = new ArrayList();
            for (Object a : artists) songs.addAll(songsOfGroup((ItemGroup) a).toList());
            return songs;
        });
    }

    /** Play next: the source's songs go after the current one, with the enqueue toast, then onDone. */
    public static void enqueueNextSongs(final Context context, SingleTask songs, final Runnable onDone) {
        songs.subscribeActual(new TaskObserver() {
            public void onSuccess(Object list) { new app.actions.ToastConsumer(onDone, context, 0).accept(list); }

            public void onError(Throwable e) { Log.e("LocaleUtils", "play next failed", e); }
        });
    }

    /** Excludes the source's songs: each path goes into the inclexcl table with type 1. */
    public static void delete(SingleTask songs) {
        songs.subscribeActual(new TaskObserver() {
            public void onSuccess(Object list) {
                app.data.TableDatabase db = com.google.android.gms.internal.ads.pl.e().d();
                boolean inserted = false;
                for (Object s : (List) list) {
                    ContentValues values = new ContentValues(2);
                    values.put("path", ((SongEntry) s).path);
                    values.put("type", 1);
                    inserted |= db.helper.getWritableDatabase().insertWithOnConflict("inclexcl", null, values, 0) != -1L;
                }
                if (inserted) db.notifyTables(Collections.singleton("inclexcl"));
            }

            public void onError(Throwable e) { Log.e("LocaleUtils", "exclude failed", e); }
        });
    }

    /** Fills the single-song popup; inQueue leaves out the queue items. */
    public static void configurePopup(androidx.appcompat.widget.y_2 popup, boolean inQueue) {
        popup.popup.inflate(com.lanlabex.bmplayer.R.menu.menu_song);
        if (inQueue) {
            popup.getMenu().removeItem(com.lanlabex.bmplayer.R.id.play_next);
            // In the queue the add-to-queue item runs the menu's own action (MenuActions onPrimary): play next.
            popup.getMenu().findItem(com.lanlabex.bmplayer.R.id.add_to_queue).setTitle(com.lanlabex.bmplayer.R.string.menu_play_next);
        }
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Whether the platform needs foreground-service pending intents (API 26+). */
    public static boolean isLegacyPlatform() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT);
    }

    /** The MD5 of the device's ANDROID_ID, upper-case hex (the ads test-device id). */
    public static String getHashedDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || isEmulator()) id = "emulator";
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes())) sb.append(String.format(Locale.US, "%02X", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The app locales appcompat stored (its locales record file), or "". */
    public static String getStoredLanguageTags(Context context) {
        try (InputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            while (p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() == XmlPullParser.START_TAG && "locales".equals(p.getName())) {
                    String tags = p.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (Exception e) {
            // No record file: nothing stored.
        }
        return "";
    }
}
