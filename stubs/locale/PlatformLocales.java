// Stand-in for androidx LocaleListPlatformWrapper.
package locale;

import android.os.LocaleList;

public final class PlatformLocales {
    public final LocaleList list;

    public PlatformLocales(LocaleList list) { this.list = list; }

    public boolean isEmpty() { return list.isEmpty(); }
}
