// Stand-in for AppCompatDelegate.Api33Impl: the platform LocaleManager calls.
package app.delegate;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleManagerApi {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
