package app.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanlabex.bmplayer.BMPApplication;

import java.util.Collections;
import java.util.List;

/** The app's settings, in the default shared preferences. */
public class SettingsManager {
    public final SharedPreferences prefs;

    public SettingsManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** A manager over the application's current preferences (the context caches them). */
    public static SettingsManager getInstance() {
        return new SettingsManager(getPreferences());
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BMPApplication.getAppContext());
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /** Album orders: 0 and 1 by name, 2 by year, 3 by artist name. */
    public static void sortAlbums(int order, List albums) {
        Collections.sort((List<app.model.ItemSet>) albums, (a, b) -> order == 2 ? Integer.compare(a.maxYear, b.maxYear)
                : CompareUtils.compareText(order == 3 ? a.artistName : a.name, order == 3 ? b.artistName : b.name));
    }
}
