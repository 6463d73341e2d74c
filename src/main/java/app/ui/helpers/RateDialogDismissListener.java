package app.ui.helpers;

import android.content.DialogInterface;

/**
 * Clears the weak reference in `RateAppState.dialogRef` when the rate dialog closes; `dialogRef`
 * must be non-null by then.
 */
public final class RateDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        RateAppState.dialogRef.clear();
    }
}
