// Stand-in for appcompat AlertDialog.Builder (field l = its AlertParams, j() = create()); also the search views' helper.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import app.delegate.AlertParams;

public final class Gu {
    public final Object l;

    public Gu(Context context) { l = new AlertParams(context); }

    /**
     * Builds a platform AlertDialog, carrying over only title, message, two buttons and two
     * listeners.
     */
    public Dialog j() {
        AlertParams p = (AlertParams) l;
        return new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setOnCancelListener(p.cancelListener)
                .setOnDismissListener(p.dismissListener)
                .create();
    }
}
