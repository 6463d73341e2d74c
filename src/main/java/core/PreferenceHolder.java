package core;

import android.content.SharedPreferences;

/** The app's settings, read from the default shared preferences. */
public final class PreferenceHolder {
    public final SharedPreferences preferences;

    public PreferenceHolder(SharedPreferences preferences) { this.preferences = preferences; }
}
