/*
 * Runs as the Task handed to loadAlbumArt and carries the provider, service, views, size and ids
 * forward, so the next load targets the same widgets. The action 1 copy keeps the original size,
 * so its third is taken of that: 1024 gives 512 and then 341, not 170.
 */
package app.widget;

import app.tasks.Task;

import android.widget.RemoteViews;

import com.lanlabex.bmplayer.playback.MusicService;

import java.util.Objects;

/**
 * Follow-up artwork load for widgets: first at half of the size, then at a third of it.
 */
public final class WidgetUpdateTask implements Task {

    /**
     * 0 for the half-size step, any other value for the last step.
     */
    public final int action;
    public final MusicWidgetProvider provider;
    public final MusicService service;
    public final RemoteViews views;
    public final int size;
    public final int[] appWidgetIds;

    public WidgetUpdateTask(MusicWidgetProvider musicWidgetProvider, MusicService musicService, RemoteViews remoteViews, int size, int[] appWidgetIds, int action) {
        this.action = action;
        this.provider = musicWidgetProvider;
        this.service = musicService;
        this.views = remoteViews;
        this.size = size;
        this.appWidgetIds = appWidgetIds;
    }

    @Override
    public final void execute() {
        int action = this.action;
        MusicWidgetProvider musicWidgetProvider = this.provider;
        Objects.requireNonNull(musicWidgetProvider);
        switch (action) {
            case 0:
                MusicService musicService = this.service;
                RemoteViews remoteViews = this.views;
                int size = this.size;
                int[] ids = this.appWidgetIds;
                MusicWidgetProvider.loadAlbumArt(musicService, remoteViews, size / 2, new WidgetUpdateTask(musicWidgetProvider, musicService, remoteViews, size, ids, 1), ids);
                return;
            default:
                // Ends the chain with an a_2 built from the views instead of another
                // WidgetUpdateTask.
                MusicWidgetProvider.loadAlbumArt(this.service, this.views, this.size / 3, new android.support.design.widget.a_2(26, this.views), this.appWidgetIds);
                return;
        }
    }
}
