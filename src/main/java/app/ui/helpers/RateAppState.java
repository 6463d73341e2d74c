/*
 * Static state for the rate-app dialog: install date, launch count, opt-out flag, ask-later date,
 * and a weak reference to the dialog shown. Also holds a `j2_2` object whose fields are filled
 * once by the static block.
 */
package app.ui.helpers;

import com.google.android.gms.internal.ads.j2_2;

import java.lang.ref.WeakReference;
import java.util.Date;

public abstract class RateAppState {

    public static Date    installDate   = new Date();
    public static int     launchTimes   = 0;
    public static boolean optedOut      = false;
    public static Date    askLaterDate  = new Date();
    public static final j2_2 settings;

    /**
     * Starts null. `RateDialogDismissListener` calls `clear()` on it, so it must be set before a
     * dialog can be dismissed.
     */
    public static WeakReference dialogRef = null;

    static {
        j2_2 config = new j2_2();
        config.c = 0;
        config.d = 0;
        config.e = 0;
        config.f = 0;
        config.a = 4;
        config.b = 4;
        settings = config;
    }
}
