// Stand-in for material CollapsingTextHelper (its typefaces).
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.view.View;

public final class c_2 {
    public final View view;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;

    public c_2(View view) { this.view = view; }

    /** Sets the collapsed typeface; true when it changed. */
    public boolean m(Typeface t) {
        if (collapsedTypeface == t) return false;
        collapsedTypeface = t;
        return true;
    }

    /** Sets the expanded typeface; true when it changed. */
    public boolean o(Typeface t) {
        if (expandedTypeface == t) return false;
        expandedTypeface = t;
        return true;
    }

    /** Recalculates and redraws. */
    public void i(boolean force) {
        view.requestLayout();
        view.invalidate();
    }
}
