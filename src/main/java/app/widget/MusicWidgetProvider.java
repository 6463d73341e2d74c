/*
 * Provides the shared logic of the playback widgets driven by MusicService. Static helpers attach
 * click PendingIntents that send command actions to the service or open MainActivity, set the
 * repeat and shuffle icons from the service's modes, and start an album art load carrying a
 * follow-up Task. onPlaybackChanged turns four service actions into a call to the subclass's
 * updateWidgets, and pushUpdate hands finished RemoteViews to AppWidgetManager. onUpdate loads a
 * per-widget int into storedValue before each applyStoredValue call, then sends one broadcast with
 * the command and all ids to registered receivers.
 */
package app.widget;

import app.tasks.Task;
import app.tasks.AlbumArtCallback;

import app.imaging.ImageLoader;

import app.handlers.UpdateRunnable;

import app.requests.ImageRequest;

import app.util.LocaleUtils;

import app.media2.MediaUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.if_;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

public abstract class MusicWidgetProvider extends AppWidgetProvider {

    /**
     * Default preferences of the application context, where onUpdate reads one int per widget id.
     */
    public final SharedPreferences preferences;

    /**
     * Overwritten by onUpdate before each applyStoredValue call, so it holds only the value for
     * the id being processed; subclasses must read it during that call.
     */
    public int storedValue;

    public abstract void applyStoredValue(int appWidgetId, Context context);

    public abstract String getCommandName();

    public abstract int getDefaultValue();

    /**
     * The lookup key is this prefix followed by the widget id, so a prefix p and id 12 read key
     * p12, falling back to getDefaultValue.
     */
    public abstract String getPreferenceKeyPrefix();

    /**
     * metaChanged is true only when the triggering action was metachanged.
     */
    public abstract void updateWidgets(MusicService musicService, int[] appWidgetIds, boolean metaChanged);

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    /**
     * Posts the work to the main looper, so it runs later on the main thread whatever thread calls
     * this, and the method returns before it runs.
     */
    public static void updateOnMainThread(final WidgetUpdateHandler handler) {
        new Handler(Looper.getMainLooper()).post(new UpdateRunnable(handler, 1));
    }

    /**
     * Sets MusicService as the explicit component on the caller's own intent, changing that
     * intent, before building the PendingIntent; on the isLegacyPlatform path the if_ helpers
     * build it, split at API 31.
     */
    public static PendingIntent getServicePendingIntent(Context context, int requestCode, Intent intent) {
        intent.setComponent(new ComponentName(context, MusicService.class));
        if (LocaleUtils.isLegacyPlatform()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return if_.i(context, requestCode, intent);
            }
            return if_.B(context, requestCode, intent);
        }
        // FLAG_IMMUTABLE: API 31 and later reject a PendingIntent without a mutability flag.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Requests the current song's art at priority 1 into an AlbumArtCallback with equal width and
     * height, handing it the views, the ids and the Task given here.
     */
    public static void loadAlbumArt(MusicService musicService, RemoteViews remoteViews, int size, Task task, int... appWidgetIds) {
        ImageRequest request = ImageLoader.instance.with(musicService).load(musicService.currentSong).build();
        request.priority = 1;
        request.into(new AlbumArtCallback(musicService, remoteViews, size, size, task, appWidgetIds));
    }

    /**
     * The root view opens MainActivity with request code 0 whatever requestCode is; the five
     * transport buttons share requestCode, but each intent has its own action and PendingIntent
     * matching compares actions, so each button keeps a separate PendingIntent.
     */
    public static void setClickHandlers(Context context, RemoteViews remoteViews, int requestCode, int rootViewId) {
        PendingIntent pendingIntent;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.S) {
            // API 31 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on every PendingIntent.
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        }
        remoteViews.setOnClickPendingIntent(rootViewId, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.play_pause, getServicePendingIntent(context, requestCode, new Intent("com.lanlabex.bmplayer.music_service_command.togglepause")));
        remoteViews.setOnClickPendingIntent(R.id.next, getServicePendingIntent(context, requestCode, new Intent("com.lanlabex.bmplayer.music_service_command.next")));
        remoteViews.setOnClickPendingIntent(R.id.prev, getServicePendingIntent(context, requestCode, new Intent("com.lanlabex.bmplayer.music_service_command.prev")));
        remoteViews.setOnClickPendingIntent(R.id.shuffle, getServicePendingIntent(context, requestCode, new Intent("com.lanlabex.bmplayer.music_service_command.shuffle")));
        remoteViews.setOnClickPendingIntent(R.id.repeat, getServicePendingIntent(context, requestCode, new Intent("com.lanlabex.bmplayer.music_service_command.repeat")));
    }

    /**
     * Repeat modes 1 and 2 use drawableToBitmapPrimary bitmaps; any other value counts as off,
     * where tinted chooses between a drawableToBitmapTinted bitmap and the plain resource.
     */
    public static void updateRepeatButton(MusicService musicService, RemoteViews remoteViews, boolean tinted) {
        int repeatMode = musicService.repeatMode;
        if (repeatMode == 1) {
            remoteViews.setImageViewBitmap(R.id.repeat, MediaUtils.drawableToBitmapPrimary(R.drawable.ic_repeat_one, musicService));
            remoteViews.setContentDescription(R.id.repeat, musicService.getString(R.string.widget_repeat_one));
        } else if (repeatMode != 2) {
            if (tinted) {
                remoteViews.setImageViewBitmap(R.id.repeat, MediaUtils.drawableToBitmapTinted(R.drawable.ic_repeat, musicService));
            } else {
                remoteViews.setImageViewResource(R.id.repeat, R.drawable.ic_repeat);
            }
            remoteViews.setContentDescription(R.id.repeat, musicService.getString(R.string.widget_repeat_off));
        } else {
            remoteViews.setImageViewBitmap(R.id.repeat, MediaUtils.drawableToBitmapPrimary(R.drawable.ic_repeat, musicService));
            remoteViews.setContentDescription(R.id.repeat, musicService.getString(R.string.widget_repeat_all));
        }
    }

    public static void updateShuffleButton(MusicService musicService, RemoteViews remoteViews, boolean tinted) {
        // Any nonzero shuffleMode counts as on; the off branch follows the same tinted rule as the
        // repeat button.
        if (musicService.shuffleMode != 0) {
            remoteViews.setImageViewBitmap(R.id.shuffle, MediaUtils.drawableToBitmapPrimary(R.drawable.ic_shuffle, musicService));
            remoteViews.setContentDescription(R.id.shuffle, musicService.getString(R.string.widget_shuffle_on));
            return;
        }
        if (tinted) {
            remoteViews.setImageViewBitmap(R.id.shuffle, MediaUtils.drawableToBitmapTinted(R.drawable.ic_shuffle, musicService));
        } else {
            remoteViews.setImageViewResource(R.id.shuffle, R.drawable.ic_shuffle);
        }
        remoteViews.setContentDescription(R.id.shuffle, musicService.getString(R.string.widget_shuffle_off));
    }

    public final void onPlaybackChanged(MusicService musicService, String action) {
        // Only the metachanged, playstatechanged, shufflechanged and repeatchanged actions pass;
        // the widget ids are looked up again for the call itself.
        if (AppWidgetManager.getInstance(musicService).getAppWidgetIds(new ComponentName(musicService, getClass())) != null && ("com.lanlabex.bmplayer.metachanged".equals(action) || "com.lanlabex.bmplayer.playstatechanged".equals(action) || "com.lanlabex.bmplayer.shufflechanged".equals(action) || "com.lanlabex.bmplayer.repeatchanged".equals(action))) {
            updateWidgets(musicService, AppWidgetManager.getInstance(musicService).getAppWidgetIds(new ComponentName(musicService, getClass())), "com.lanlabex.bmplayer.metachanged".equals(action));
        }
    }

    public final void pushUpdate(Context context, int appWidgetId, RemoteViews remoteViews) {
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // An id of -1 updates every widget of this provider class through its ComponentName; any
        // other id updates just that widget.
        if (appWidgetId != -1) {
            instance.updateAppWidget(appWidgetId, remoteViews);
        } else {
            instance.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
        }
    }

    public MusicWidgetProvider() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(BMPApplication.getAppContext());
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String preferenceKeyPrefix = getPreferenceKeyPrefix();
            int defaultValue = getDefaultValue();
            this.storedValue = this.preferences.getInt(preferenceKeyPrefix + appWidgetId, defaultValue);
            applyStoredValue(appWidgetId, context);
        }
        Intent intent = new Intent("com.lanlabex.bmplayer.music_service_command");
        intent.putExtra("command", getCommandName());
        // The full id array travels in one extra together with the command name from
        // getCommandName.
        intent.putExtra("appWidgetIds", appWidgetIds);
        // Only runtime-registered receivers get the command. One broadcast covers all ids.
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        context.sendBroadcast(intent);
    }
}
