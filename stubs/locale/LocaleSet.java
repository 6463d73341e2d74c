// Stand-in for androidx LocaleListCompat.
package locale;

import android.os.LocaleList;

public final class LocaleSet {
    public static final LocaleSet EMPTY = new LocaleSet(new PlatformLocales(LocaleList.getEmptyLocaleList()));
    public final PlatformLocales impl;

    public LocaleSet(PlatformLocales impl) { this.impl = impl; }
}
