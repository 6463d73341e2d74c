package com.lanlabex.bmplayer.ui.modelviews;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The plain two-line row the model views show. */
final class RowViews {
    static LinearLayout twoLine(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 16, 32, 16);
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return row;
    }
}
