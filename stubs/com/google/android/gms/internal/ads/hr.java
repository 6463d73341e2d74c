// Stand-in for Guava Splitter.on(CharMatcher) in the ads SDK.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * This list stays mutable, unlike Guava's splitToList, which returns an unmodifiable one.
 */
public final class hr {
    public final wz separator;

    public hr(wz separator) {
        this.separator = separator;
    }

    /** Splitter.on */
    public static hr J(wz separator) {
        return new hr(separator);
    }

    /** splitToList */
    public List N(String text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator.c) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }
}
