// Stand-in for LocaleList.forLanguageTags.
package app.delegate;

import android.os.LocaleList;

public final class LanguageTagConverter {
    public static LocaleList forLanguageTags(String tags) { return LocaleList.forLanguageTags(tags); }
}
