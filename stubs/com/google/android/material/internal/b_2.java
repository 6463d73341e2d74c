// Stand-in for CollapsingTextHelper's font appliers (kind 0 collapsed, else expanded).
package com.google.android.material.internal;

import android.graphics.Typeface;

public final class b_2 implements ui.textappearance.FontApplier {
    public final int j;
    public final Object k;

    public b_2(Object helper, int kind) {
        this.k = helper;
        this.j = kind;
    }

    @Override
    public void apply(Typeface font) {
        c_2 helper = (c_2) k;
        if (j == 0 ? helper.m(font) : helper.o(font)) helper.i(false);
    }
}
