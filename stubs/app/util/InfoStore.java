// Stand-in for the UMP stored consent info: the stored values of its preferences.
package app.util;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

public class InfoStore {
    public final SharedPreferences prefs;

    public InfoStore(SharedPreferences prefs) { this.prefs = prefs; }

    public Map<String, Object> read() { return new HashMap<String, Object>(prefs.getAll()); }
}
