/*
 * Serves three unrelated callbacks from one class with four untyped Object fields and a mode; each
 * method casts the fields to what its caller stored, so a handler built for one use throws
 * ClassCastException in another, and the field names fit only the widget use. accept puts a
 * selected PlaylistEntry for a received File at the top of an adapter, onMenuItemClick dispatches
 * four menu actions on an AsyncSource, and run starts the album art load for one of three widget
 * sizes.
 */
package app.widget;

import app.core.Helpers;

import app.model.TrackSource;

import app.util.LocaleUtils;

import app.database.Transform;

import app.streams.AsyncSource;

import app.streams.TaskScheduler;

import app.schedulers.SchedulerProvider;

import app.commands.ContextAction;

import app.observers.ConsumerObserver;

import app.operators.SubscribeTask;

import app.actions.ActionConsumer;

import app.callbacks.ActionHost;

import app.callbacks.ResultConsumer;

import app.functions.Action;

import app.util3.Validation;

import app.view.ItemBinder;

import app.ui.ItemAdapter;

import app.playlist.PlaylistEntry;

import android.content.Context;
import android.view.MenuItem;
import android.widget.RemoteViews;

import androidx.appcompat.widget.R1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderExtraLarge;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderLarge;
import com.lanlabex.bmplayer.ui.widgets.WidgetProviderMedium;

import java.io.File;

import java.util.Objects;

public final class WidgetUpdateHandler implements ResultConsumer, Action, R1_2 {

    /**
     * Read only by run: 0 selects the extra large widget, 1 the large one and any other value the
     * medium one.
     */
    public final int mode;
    public final Object widget;
    public final Object service;
    public final Object appWidgetIds;
    public final Object views;

    public WidgetUpdateHandler(Object widget, Object service, Object appWidgetIds, Object views, int mode) {
        this.mode = mode;
        this.widget = widget;
        this.service = service;
        this.appWidgetIds = appWidgetIds;
        this.views = views;
    }

    @Override
    public final void accept(Object value) {
        // Here the fields hold an ItemAdapter, a TrackSource, an ItemBinder and a RecyclerView. If
        // the first entry's file path contains the source's rootPath(), that entry is removed
        // before the new entry goes in at 0; an empty adapter or a first entry without a file
        // skips the removal.
        ItemAdapter itemAdapter = (ItemAdapter) this.widget;
        TrackSource fileSource = (TrackSource) this.service;
        ItemBinder binder = (ItemBinder) this.appWidgetIds;
        RecyclerView recyclerView = (RecyclerView) this.views;
        File file = (File) value;
        if (itemAdapter.items.size() != 0) {
            PlaylistEntry playlistEntry = (PlaylistEntry) itemAdapter.items.get(0);
            File firstFile = playlistEntry.file;
            if (firstFile != null && firstFile.getPath().contains(fileSource.rootPath())) {
                itemAdapter.removeItem(0);
            }
        }
        PlaylistEntry newEntry = new PlaylistEntry(2, fileSource, binder, file, true);
        newEntry.selected = true;
        itemAdapter.items.add(0, newEntry);
        // a.e(0, 1) follows the insert at 0, then the list scrolls so the new top entry is in
        // view.
        itemAdapter.a.e(0, 1);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Here the fields hold an AsyncSource, a Context, a Runnable and an ActionHost. The four
        // handled ids return true and any other id returns false; both observers get
        // Validation.ON_ERROR_MISSING as their error path.
        AsyncSource observableSource = (AsyncSource) this.widget;
        Context context = (Context) this.service;
        Runnable runnable = (Runnable) this.appWidgetIds;
        ActionHost actionHost = (ActionHost) this.views;
        int itemId = menuItem.getItemId();
        Transform transform = Validation.ON_ERROR_MISSING;
        boolean handled = true;
        switch (itemId) {
            case R.id.play_next:
                LocaleUtils.enqueueNextSongs(context, observableSource, runnable);
                return true;
            case R.id.exclude:
                LocaleUtils.delete(observableSource);
                return true;
            case R.id.delete:
                // Unlike add_to_queue, delete moves the source itself onto the background
                // scheduler with scheduleOn and runs no runnable.
                observableSource.scheduleOn(SchedulerProvider.background()).subscribe(new ConsumerObserver(new ActionConsumer(actionHost, 1), transform));
                return true;
            case R.id.add_to_queue: {
                TaskScheduler scheduler = SchedulerProvider.background();
                ContextAction action = new ContextAction(2, context);
                ConsumerObserver consumerObserver = new ConsumerObserver(action, transform);
                try {
                    observableSource.subscribe(new SubscribeTask(consumerObserver, scheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable t) {
                    throw Helpers.wrapError(t, "subscribeActual failed", t);
                }
                // runnable runs as soon as subscribe returns and is not tied to the completion of
                // the queue action; a null runnable is skipped.
                if (runnable != null) {
                    runnable.run();
                }
                return true;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public final void run() {
        // Each branch starts loadAlbumArt with a WidgetUpdateTask of action 0 for the same
        // provider, views and ids, so two smaller loads follow: 1024 for the extra large widget
        // leads to 512 and 341, 256 for the others to 128 and 85.
        int mode = this.mode;
        Object views = this.views;
        Object ids = this.appWidgetIds;
        Object service = this.service;
        Object widget = this.widget;
        switch (mode) {
            case 0: {
                WidgetProviderExtraLarge widgetProviderExtraLarge = (WidgetProviderExtraLarge) widget;
                MusicService musicService = (MusicService) service;
                int[] appWidgetIds = (int[]) ids;
                RemoteViews remoteViews = (RemoteViews) views;
                Objects.requireNonNull(widgetProviderExtraLarge);
                MusicWidgetProvider.loadAlbumArt(musicService, remoteViews, 1024, new WidgetUpdateTask(widgetProviderExtraLarge, musicService, remoteViews, 1024, appWidgetIds, 0), appWidgetIds);
                return;
            }
            case 1: {
                WidgetProviderLarge widgetProviderLarge = (WidgetProviderLarge) widget;
                MusicService musicService = (MusicService) service;
                int[] appWidgetIds = (int[]) ids;
                RemoteViews remoteViews = (RemoteViews) views;
                Objects.requireNonNull(widgetProviderLarge);
                MusicWidgetProvider.loadAlbumArt(musicService, remoteViews, 256, new WidgetUpdateTask(widgetProviderLarge, musicService, remoteViews, 256, appWidgetIds, 0), appWidgetIds);
                return;
            }
            default: {
                WidgetProviderMedium widgetProviderMedium = (WidgetProviderMedium) widget;
                MusicService musicService = (MusicService) service;
                int[] appWidgetIds = (int[]) ids;
                RemoteViews remoteViews = (RemoteViews) views;
                Objects.requireNonNull(widgetProviderMedium);
                MusicWidgetProvider.loadAlbumArt(musicService, remoteViews, 256, new WidgetUpdateTask(widgetProviderMedium, musicService, remoteViews, 256, appWidgetIds, 0), appWidgetIds);
                return;
            }
        }
    }
}
