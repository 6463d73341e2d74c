// Stand-in for Lightweight-Stream-API's Collector (supplier, accumulator, finisher); also a TintTypedArray role.
package app.collect;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class Collector {
    public Object supplier;
    public Object accumulator;
    public Object finisher;
    public TypedArray array;

    public Collector(Object supplier, Object accumulator) {
        this.supplier = supplier;
        this.accumulator = accumulator;
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public int getResourceId(int index, int def) {
        return array.getResourceId(index, def);
    }

    /**
     * Reads the array directly, unlike TintTypedArray, which loads a referenced colour resource
     * through AppCompat's resources.
     */
    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }
}
