package app.picker;

import android.util.Log;

import java.util.function.Predicate;

/** The picker's parts: 26 passes entries that have a source, 27 logs a failed load, 28 (cancel button) dismisses. */
public final class PickerCallbacks implements Predicate<Object>, functions.ValueConsumer, dialog.ButtonCallback {
    public final int kind;

    public PickerCallbacks(int kind) {
        this.kind = kind;
    }

    public boolean test(Object entry) {
        return ((app.playlist.PlaylistEntry) entry).source != null;
    }

    public void accept(Object error) {
        Log.e("ArtworkPicker", "load failed", (Throwable) error);
    }

    public void onClick(dialogs.AppDialog dialog) {
        dialog.dismiss();
    }
}
