/*
 * Handles a click on one item of a single song's popup menu, where each menu id runs one action on
 * the song given at construction. The actions are playing next, queueing, excluding its path,
 * confirming deletion, setting it as ringtone, sharing, showing info, opening its album or editing
 * tags. Fragments and dialog fragments are not shown here; they are handed to showFragment and
 * showDialogFragment. The queue and secondary actions come from callbacks supplied by the caller.
 */
package app.actions;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.widget.d1_2;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.pl;

import app.album.AlbumFragment;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;
import app.data.TableDatabase;
import app.handlers.ContextHandler;
import app.menus.DialogClickHandler;
import model.SongEntry;
import app.schedulers.UiSchedulers;
import app.sidesheet.ActionHandler;
import app.sources.CallableSource;
import app.sources.MappedSource;
import app.steps.SongStep;
import app.tasks.SongTask;
import app.threads.WorkerPools;
import app.util.AppUtils;
import app.view.DeleteDialog;
import app.view.MediaTask;

import java.io.Serializable;
import java.util.Collections;

public final class MenuActions implements d1_2 {
    public final Context context;
    public final ValueCallback showDialogFragment;
    public final ValueCallback showFragment;
    public final SongEntry song;
    public final ActionCallback onPrimary;
    public final ActionCallback onSecondary;
    /**
     * The constructor always leaves this null, so the ToastConsumer made for play next has nothing
     * to run before its toast.
     */
    public final Runnable onNone;

    public MenuActions(
            Context context,
            SongEntry song,
            ActionHandler onPrimary,
            SongTask onSecondary,
            ValueCallback showFragment,
            ValueCallback showDialogFragment) {
        this.context = context;
        this.song = song;
        this.onSecondary = onSecondary;
        this.onNone = null;
        this.onPrimary = onPrimary;
        this.showFragment = showFragment;
        this.showDialogFragment = showDialogFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context ctx = this.context;
        SongEntry s = this.song;
        int id = item.getItemId();
        // Set to false only in the default branch, so ids this class does not know are reported as
        // unhandled.
        boolean consumed = true;
        switch (id) {
            case R.id.play_next:
                // ToastConsumer mode 2 receives a message string, runs onNone when set and shows
                // the message as a short toast.
                AppUtils.enqueueNext(new ToastConsumer(this.onNone, this.context, 2), Collections.singletonList(s));
                break;
            case R.id.exclude: {
                String path = s.path;
                // Initial capacity 2 matches the two columns written, path and type.
                ContentValues values = new ContentValues(2);
                values.put("path", path);
                values.put("type", Integer.valueOf(1));
                TableDatabase database = pl.e().d();
                // Listeners of the table are notified only when the insert does not return -1,
                // that is, when it did not fail.
                if (database.helper.getWritableDatabase().insertWithOnConflict("inclexcl", null, values, SQLiteDatabase.CONFLICT_NONE) != -1L) {
                    database.notifyTables(Collections.singleton("inclexcl"));
                }
                break;
            }
            case R.id.delete: {
                Bundle args = new Bundle();
                args.putInt("type", 2);
                args.putInt("delete_message_id",
                        Collections.singletonList(s).size() == 1 ? R.string.delete_song_single : R.string.delete_song_multiple);
                // Collections.singletonList returns a Serializable list, so this cast succeeds;
                // its size is always 1, so the single-song message is chosen above.
                args.putSerializable("songs", (Serializable) Collections.singletonList(s));
                DeleteDialog dialog = new DeleteDialog();
                dialog.S0(args);
                this.showDialogFragment.accept(dialog);
                break;
            }
            case R.id.add_to_queue:
                // A caller-supplied primary action replaces the default; only without one is the
                // song passed to AppUtils.enqueueTracks.
                if (this.onPrimary != null) {
                    this.onPrimary.run();
                    break;
                }
                // The ContextHandler in mode 8 is the callback given to enqueueTracks.
                AppUtils.enqueueTracks(new ContextHandler(8, this.context), Collections.singletonList(s));
                break;
            case R.id.secondary_action:
                if (this.onSecondary != null) {
                    this.onSecondary.run();
                }
                break;
            case R.id.set_ringtone: // asks for permission to write system settings first if it is missing
                // Settings.System.canWrite exists only from API 23, hence the version check; older
                // versions skip the prompt and go straight to the ringtone work.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(ctx)) {
                    new AlertDialog.Builder(ctx)
                            .setTitle(R.string.write_settings_title)
                            .setMessage(R.string.write_settings_message)
                            .setPositiveButton(R.string.ok, new DialogClickHandler(1, this.context))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    // This click ends once the dialog is shown; the ringtone work is not started
                    // in this call.
                    break;
                }
                // The MediaTask callable is mapped through SongStep and run on the background
                // pool. Results are delivered on the main scheduler, and ContextHandler mode 1 and
                // MultiFunction(4) are passed to subscribe.
                new MappedSource(new CallableSource(new MediaTask(ctx, s)), new SongStep(ctx, 2, s), 1)
                        .runOn(WorkerPools.background)
                        .deliverOn(UiSchedulers.main())
                        .subscribe(new ContextHandler(1, this.context), new MultiFunction(4));
                break;
            case R.id.share:
                s.share(ctx);
                break;
            case R.id.song_info:
                AppUtils.createTrackInfoDialog(ctx, s).show();
                break;
            case R.id.go_to_album: {
                AlbumFragment albumFragment = AlbumFragment.newInstance(s);
                this.showFragment.accept(albumFragment);
                break;
            }
            case R.id.edit_tags: {
                // The editor gets a one-song list through its public songs field before it is
                // handed to showDialogFragment.
                documenttree.TagEditorFragment editor = new documenttree.TagEditorFragment();
                editor.songs = Collections.singletonList(s);
                this.showDialogFragment.accept(editor);
                break;
            }
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
