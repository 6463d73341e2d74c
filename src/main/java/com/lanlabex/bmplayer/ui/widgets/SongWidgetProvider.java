/*
 * Base for the three home-screen widget sizes, where each subclass fixes a name, a layout and an
 * art mode. The name builds the update command and the preference prefix, and the layout is the
 * default stored value. updateWidgets rebuilds the widget fully with text and art when the
 * metadata changed; otherwise it updates only the buttons.
 */
package com.lanlabex.bmplayer.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.widget.MusicWidgetProvider;
import app.widget.WidgetUpdateHandler;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;

import model.SongEntry;

/**
 * The three widget sizes: name, layout and art mode (0 extra large, 1 large, 2 medium). The stored
 * per-widget value is the widget's layout.
 */
public abstract class SongWidgetProvider extends MusicWidgetProvider {
    public final String name;
    public final int layout, mode;

    SongWidgetProvider(String name, int layout, int mode) {
        this.name = name;
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void applyStoredValue(int appWidgetId, Context context) {
        // storedValue is used as a layout id here, so it must hold a layout resource.
        RemoteViews views = new RemoteViews(context.getPackageName(), storedValue);
        setClickHandlers(context, views, 0, R.id.widget_root);
        pushUpdate(context, appWidgetId, views);
    }

    @Override
    public String getCommandName() {
        // For example, WidgetProviderLarge gives "appwidgetupdate_large".
        return "appwidgetupdate_" + name;
    }

    @Override
    public int getDefaultValue() {
        return layout;
    }

    @Override
    public String getPreferenceKeyPrefix() {
        return "widget_layout_" + name + "_";
    }

    /** A meta change rebuilds the views and loads the art; other changes update only the buttons. */
    @Override
    public void updateWidgets(MusicService service, int[] appWidgetIds, boolean metaChanged) {
        if (appWidgetIds.length == 0) return;
        RemoteViews views = new RemoteViews(service.getPackageName(), layout);
        views.setImageViewResource(R.id.play_pause, service.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        updateRepeatButton(service, views, false);
        updateShuffleButton(service, views, false);
        if (!metaChanged) {
            // A partial update merges these button changes into what the widget shows and keeps
            // the title and art.
            AppWidgetManager.getInstance(service).partiallyUpdateAppWidget(appWidgetIds, views);
            return;
        }
        SongEntry song = service.currentSong;
        // A full update replaces the widget's views, so the text, placeholder art and click
        // handlers are all set again. A null song clears the text.
        views.setTextViewText(R.id.widget_title, song != null ? song.title : null);
        views.setTextViewText(R.id.widget_artist, song != null ? song.artistName : null);
        views.setImageViewResource(R.id.widget_album_art, R.drawable.placeholder_dark);
        setClickHandlers(service, views, 0, R.id.widget_root);
        AppWidgetManager.getInstance(service).updateAppWidget(appWidgetIds, views);
        // The real art loads later through the handler with this size's mode. The placeholder
        // stays until then, and stays for good when there is no song.
        if (song != null) updateOnMainThread(new WidgetUpdateHandler(this, service, appWidgetIds, views, mode));
    }
}
