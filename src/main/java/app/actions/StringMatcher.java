/*
 * Compares search text two ways: case-insensitive containment, and a 0-to-1 similarity score.
 */
package app.actions;

/** Search text matching: plain containment and Jaro-Winkler similarity, both ignoring case. */
public final class StringMatcher {
    public static boolean matches(String value, String query) {
        return value != null && query != null && value.toLowerCase().contains(query.toLowerCase());
    }

    public static double similarity(String a, String b) {
        a = a.toUpperCase();
        b = b.toUpperCase();
        if (a.equals(b)) return 1.0;
        // Characters match only within this distance of each other; lengths 6 and 6 give a window
        // of 6/2-1 = 2.
        int window = Math.max(0, Math.max(a.length(), b.length()) / 2 - 1);
        boolean[] ma = new boolean[a.length()], mb = new boolean[b.length()];
        int matches = 0;
        for (int i = 0; i < a.length(); i++) {
            for (int j = Math.max(0, i - window); j < Math.min(b.length(), i + window + 1); j++) {
                // Each character of b can be matched once, and the first free match is taken.
                if (!mb[j] && a.charAt(i) == b.charAt(j)) { ma[i] = mb[j] = true; matches++; break; }
            }
        }
        // Returning here also covers one empty string, which would otherwise divide by zero below.
        if (matches == 0) return 0.0;
        // Counts matched characters that appear in a different order in the two strings; the
        // formula halves this count.
        int t = 0;
        for (int i = 0, k = 0; i < a.length(); i++) {
            if (!ma[i]) continue;
            while (!mb[k]) k++;
            if (a.charAt(i) != b.charAt(k++)) t++;
        }
        double m = matches;
        double jaro = (m / a.length() + m / b.length() + (m - t / 2.0) / m) / 3.0;
        int prefix = 0;
        while (prefix < Math.min(4, Math.min(a.length(), b.length())) && a.charAt(prefix) == b.charAt(prefix)) prefix++;
        // Up to four shared leading characters add 0.1 each. Example: MARTHA and MARHTA give 6
        // matches and t = 2, so jaro is 0.944; a prefix of 3 lifts the score to 0.961.
        return jaro + prefix * 0.1 * (1.0 - jaro);
    }
}
