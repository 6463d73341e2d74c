/*
 * Button handler for the rate dialog. Action 0 opens the app's store page, then records the
 * opt-out both in the "RateThisApp" preferences and in `RateAppState.optedOut`. Any other action
 * removes the saved install date and launch count. It then stores the current time as the
 * ask-later date.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;


public final class RateDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Context context;

    public RateDialogClickListener(final int action, final Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.action) {
            case 0:
                final Context context = this.context;
                final String packageName = context.getPackageName();
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                final SharedPreferences.Editor edit = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                edit.putBoolean("rta_opt_out", true);
                // `commit()` writes synchronously, so the opt-out is saved before this method
                // returns.
                edit.commit();
                // Mirrors the saved flag in memory, so `RateAppState` agrees with the preferences
                // without reading them again.
                RateAppState.optedOut = true;
                return;
            default:
                final Context context2 = this.context;
                final SharedPreferences.Editor edit2 = context2.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                edit2.remove("rta_install_date");
                edit2.remove("rta_launch_times");
                edit2.commit();
                // A second editor with its own commit writes the removals before the new ask-later
                // date is stored.
                final SharedPreferences.Editor edit3 = context2.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                edit3.putLong("rta_ask_later_date", System.currentTimeMillis());
                edit3.commit();
                return;
        }
    }
}
