/*
 * Empties a LongSparseArray in place through its clear method.
 */
package app.delegate;

import android.util.LongSparseArray;

/**
 * Simple cleanup utility class.
 */
public abstract class SparseArrayUtils {

    public static void clearArray(LongSparseArray cache) {
        cache.clear();
    }
}
