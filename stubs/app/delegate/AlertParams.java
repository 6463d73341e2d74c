// Stand-in for appcompat AlertController.AlertParams (what Gu builds the dialog from).
package app.delegate;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertParams {
    public final Context context;
    public CharSequence title, message, positiveButtonText, negativeButtonText;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;

    public AlertParams(Context context) { this.context = context; }
}
