/*
 * Gets the default shared preferences through the application context, so no activity is needed.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanlabex.bmplayer.BMPApplication;

/** The app's default shared preferences. */
public final class AppPrefs {
    public static SharedPreferences getInstance() {
        return PreferenceManager.getDefaultSharedPreferences(BMPApplication.getAppContext());
    }
}
