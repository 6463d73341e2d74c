package app.actions;

import java.text.Collator;

/** Null-safe comparisons that the sorters share: text by the locale's collator, numbers by value. */
public final class CompareUtils {
    public static final Collator COLLATOR = Collator.getInstance();

    private CompareUtils() {
    }

    /** Null sorts before any text. */
    public static int compareText(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return COLLATOR.compare(a, b);
    }

    public static int compareNumbers(long a, long b) {
        return Long.compare(a, b);
    }
}
