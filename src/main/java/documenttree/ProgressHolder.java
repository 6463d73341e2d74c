/*
 * Pairs the tag editor fragment with its save progress dialog; it is passed to TagWriterTask as
 * the listener.
 */
package documenttree;

import android.app.ProgressDialog;

public final class ProgressHolder {

    public final TagEditorFragment fragment;
    public final ProgressDialog dialog;

    public ProgressHolder(TagEditorFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
