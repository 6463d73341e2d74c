/*
 * Handles a list of songs in one of several ways chosen by the mode given at construction. Modes 0
 * and 1 build a delete-confirmation dialog and hand it to the callback. Mode 2 starts playback at
 * a random position, mode 3 enqueues the tracks, and any other mode plays the list from its first
 * item; these three pass the callback on to AppUtils.
 */
package app.actions;

import android.os.Bundle;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import app.callbacks.ValueCallback;
import app.functions.Receiver;
import app.util.AppUtils;
import app.view.DeleteDialog;

import com.lanlabex.bmplayer.R;

public final class ActionConsumer implements Receiver {
    /**
     * Picks the branch in accept; values above 3 and negative values take the default branch.
     */
    public final int mode;
    public final ValueCallback callback;

    public ActionConsumer(ValueCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a List; any other type throws ClassCastException here.
        List list = (List) obj;
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // The message depends only on the count: one song picks the single wording, while
                // zero or two or more pick the multiple wording.
                bundle.putInt("delete_message_id", list.size() == 1 ? R.string.delete_song_single : R.string.delete_song_multiple);
                // The cast throws if the list implementation is not Serializable.
                bundle.putSerializable("songs", (Serializable) list);
                DeleteDialog deleteDialog = new DeleteDialog();
                deleteDialog.S0(bundle);
                callback.accept(deleteDialog);
                break;
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                bundle2.putInt("delete_message_id", list.size() == 1 ? R.string.delete_song_single : R.string.delete_song_multiple);
                bundle2.putSerializable("songs", (Serializable) list);
                DeleteDialog deleteDialog2 = new DeleteDialog();
                deleteDialog2.S0(bundle2);
                callback.accept(deleteDialog2);
                break;
            case 2:
                // An empty list is skipped because Random.nextInt(0) throws
                // IllegalArgumentException; for a list of 5 the start index is 0 to 4.
                if (!list.isEmpty()) {
                    int start = new Random().nextInt(list.size());
                    AppUtils.playList(list, start, false, callback);
                    break;
                }
                break;
            case 3:
                AppUtils.enqueueTracks(callback, list);
                break;
            default:
                AppUtils.playList(list, 0, true, callback);
                break;
        }
    }
}
