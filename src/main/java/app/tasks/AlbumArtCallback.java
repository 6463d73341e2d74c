package app.tasks;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import app.imaging.Target;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;

/**
 * Puts the loaded art on fresh views of the widget's layout and sends them as a partial update, so
 * the buttons keep their later state. A bitmap too large for the widget host makes the push throw;
 * the task then retries smaller. Without art the placeholder shows.
 */
public final class AlbumArtCallback implements Target {
    public final MusicService service;
    public final RemoteViews views;
    public final int width, height;
    public final Task task;
    public final int[] appWidgetIds;

    public AlbumArtCallback(MusicService service, RemoteViews views, int width, int height, Task task, int... appWidgetIds) {
        this.service = service;
        this.views = views;
        this.width = width;
        this.height = height;
        this.task = task;
        this.appWidgetIds = appWidgetIds;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        RemoteViews art = new RemoteViews(views.getPackage(), views.getLayoutId());
        art.setImageViewBitmap(R.id.widget_album_art, bitmap);
        try {
            AppWidgetManager.getInstance(service).partiallyUpdateAppWidget(appWidgetIds, art);
        } catch (IllegalArgumentException tooLarge) {
            task.execute();
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        RemoteViews art = new RemoteViews(views.getPackage(), views.getLayoutId());
        art.setImageViewResource(R.id.widget_album_art, R.drawable.placeholder_dark);
        AppWidgetManager.getInstance(service).partiallyUpdateAppWidget(appWidgetIds, art);
    }
}
