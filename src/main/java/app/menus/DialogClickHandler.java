/*
 * Listens for a dialog button and sends the user to the system screen for this app's permission to
 * write system settings, whichever button was pressed.
 */
package app.menus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Kind 1: opens the system screen that lets the app write system settings. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public DialogClickHandler(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package:" URI opens the screen for this app alone.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the screen start even when the context is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
