/*
 * Handles a menu click for a selection of artists (mode 0) or albums (any other mode). Each branch
 * reads the current selection from the ListSupplier. It then queues the songs of the selected
 * items to play next, opens a delete-confirmation dialog through the consumer callback, or
 * subscribes to those songs on the main scheduler to add them to the queue. onDone is passed to
 * the play-next call and run right after the add-to-queue subscription; unknown ids return false.
 */
package app.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.R1_2;

import java.io.Serializable;

import app.callbacks.ValueCallback;
import app.data.ErrorConsumer;
import app.dispatch.ScheduledObserver;
import app.errors.ErrorUtils;
import app.handlers.ContextHandler;
import app.menus.ListSupplier;
import app.observers.ResultObserver;
import app.reactive.Deferred;
import app.reactive.WorkScheduler;
import app.schedulers.UiSchedulers;
import app.util.LocaleUtils;
import app.util3.Validation;
import app.view.DeleteDialog;

import com.lanlabex.bmplayer.R;

import java.util.Objects;

public final class MenuItemClickHandler implements R1_2 {
    /**
     * 0 selects songsOfGroups, the artist strings and the artists key; any other value selects
     * songsOfSets, the album strings and the albums key.
     */
    public final int mode;

    public final ListSupplier selection;
    public final Context context;
    public final Runnable onDone;
    public final ValueCallback consumer;

    public MenuItemClickHandler(ListSupplier selection, Context context, androidx.activity.b_2 onDone, ValueCallback consumer, int mode) {
        this.mode = mode;
        this.selection = selection;
        this.context = context;
        this.onDone = onDone;
        this.consumer = consumer;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                // Only the add-to-queue case uses it, as the second argument of the
                // ResultObserver.
                ErrorConsumer errorConsumer = Validation.ON_ERROR_MISSING;
                switch (menuItem.getItemId()) {
                    case R.id.play_next:
                        LocaleUtils.enqueueNextSongs(this.context, LocaleUtils.songsOfGroups(this.selection.call()), this.onDone);
                        return true;
                    case R.id.delete:
                        Objects.requireNonNull(this.selection);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        // selection.call() runs once for the size and again for the stored list,
                        // so the supplier must return the same selection both times; one item
                        // picks the single wording.
                        bundle.putInt("delete_message_id", this.selection.call().size() == 1 ? R.string.delete_artist_single : R.string.delete_artist_multiple);
                        bundle.putSerializable("artists", (Serializable) this.selection.call());
                        DeleteDialog deleteDialog = new DeleteDialog();
                        deleteDialog.S0(bundle);
                        this.consumer.accept(deleteDialog);
                        return true;
                    case R.id.add_to_queue:
                        Deferred songs = LocaleUtils.songsOfGroups(this.selection.call());
                        WorkScheduler mainScheduler = UiSchedulers.main();
                        ContextHandler handler = new ContextHandler(5, this.context);
                        ResultObserver observer = new ResultObserver(handler, errorConsumer);
                        try {
                            // The observer is wrapped with the main scheduler before it subscribes
                            // to the deferred songs.
                            songs.subscribe(new ScheduledObserver(observer, mainScheduler));
                        } catch (NullPointerException ex) {
                            throw ex;
                        } catch (Throwable e) {
                            throw ErrorUtils.withCause(e, "subscribeActual failed", e);
                        }
                        // Runs once subscribe returns, whether or not ContextHandler mode 5 has
                        // received the songs yet.
                        if (this.onDone != null) {
                            this.onDone.run();
                        }
                        return true;
                    default:
                        return false;
                }

            default:
                ErrorConsumer errorConsumer1 = Validation.ON_ERROR_MISSING;

                switch (menuItem.getItemId()) {
                    case R.id.play_next:
                        LocaleUtils.enqueueNextSongs(this.context, LocaleUtils.songsOfSets(this.selection.call()), this.onDone);
                        return true;
                    case R.id.delete:
                        Objects.requireNonNull(this.selection);
                        Bundle bundle1 = new Bundle();
                        // Type 1 and the albums key here, where the artist branch uses type 0 and
                        // artists and the song menus use type 2 and songs.
                        bundle1.putInt("type", 1);
                        bundle1.putInt("delete_message_id", this.selection.call().size() == 1 ? R.string.delete_album_single : R.string.delete_album_multiple);
                        bundle1.putSerializable("albums", (Serializable) this.selection.call());
                        DeleteDialog deleteDialog1 = new DeleteDialog();
                        deleteDialog1.S0(bundle1);
                        this.consumer.accept(deleteDialog1);
                        return true;
                    case R.id.add_to_queue:
                        Deferred songs = LocaleUtils.songsOfSets(this.selection.call());
                        WorkScheduler mainScheduler = UiSchedulers.main();
                        // Mode 4 here, where the artist branch uses mode 5; the rest of the flow
                        // is the same.
                        ContextHandler handler = new ContextHandler(4, this.context);
                        ResultObserver observer = new ResultObserver(handler, errorConsumer1);
                        try {
                            songs.subscribe(new ScheduledObserver(observer, mainScheduler));
                        } catch (NullPointerException ex) {
                            throw ex;
                        } catch (Throwable e) {
                            throw ErrorUtils.withCause(e, "subscribeActual failed", e);
                        }
                        if (this.onDone != null) {
                            this.onDone.run();
                        }
                        return true;
                    default:
                        return false;
                }
        }
    }
}
