package app.actions;

import java.util.Locale;

/** Sort keys for titles: lower case, leading articles ("the", "a", "an") left out. */
public final class SortKeys {
    private static final String[] ARTICLES = {"the ", "an ", "a "};

    private SortKeys() {
    }

    public static String create(String title) {
        if (title == null) {
            return "";
        }
        String key = title.trim().toLowerCase(Locale.ROOT);
        for (String article : ARTICLES) {
            if (key.startsWith(article) && key.length() > article.length()) {
                return key.substring(article.length()).trim();
            }
        }
        return key;
    }
}
