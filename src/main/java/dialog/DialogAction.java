/*
 * Makes cancelling a dialog act like pressing its negative button: onCancel builds a
 * RateDialogClickListener with the same kind and activity and calls its onClick with
 * BUTTON_NEGATIVE.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.helpers.RateDialogClickListener;

/** Kind 1: cancelling the rate prompt counts as "later". */
public final class DialogAction implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Activity activity;

    public DialogAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) { new RateDialogClickListener(kind, activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE); }
}
