package com.lanlabex.bmplayer.ui.modelviews;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The plain two-line row the model views show. */
final class RowViews {
    /** Shows the row selected (activated, tinted) or not; a long press hands the row's view to onLongClick when there is one. */
    static void select(android.view.View row, boolean selected, functions.ValueConsumer onLongClick) {
        row.setActivated(selected);
        row.setBackgroundColor(selected ? 0x40808080 : 0);
        if (onLongClick != null) row.setOnLongClickListener(v -> {
            onLongClick.accept(v);
            return true;
        });
    }

    static LinearLayout twoLine(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 16, 32, 16);
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return row;
    }
}
