package app.actions;

/** Display form of an artwork key: leading articles and punctuation dropped ("The Beatles" gives "Beatles"). */
public final class ArtworkNames {
    public static String displayName(String key) {
        if (key == null) return null;
        String s = key.trim().replaceFirst("(?i)^(the|an|a)\\s+", "");
        int i = 0;
        while (i < s.length() && !Character.isLetterOrDigit(s.charAt(i))) i++;
        return s.substring(i);
    }
}
