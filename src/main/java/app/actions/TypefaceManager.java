/*
 * Keeps one shared cache of typefaces by family name, so each family is created at most once.
 */
package app.actions;

import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces by family name, created once. */
public final class TypefaceManager {
    private static final TypefaceManager INSTANCE = new TypefaceManager();
    private final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent callers don't race on the HashMap; a miss creates the NORMAL
     * style and stores it.
     */
    public synchronized Typeface getTypeface(String family) {
        Typeface t = typefaces.get(family);
        if (t == null) {
            t = Typeface.create(family, Typeface.NORMAL);
            typefaces.put(family, t);
        }
        return t;
    }
}
