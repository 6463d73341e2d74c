// Stand-in for material CollapsingToolbarLayout (J = last insets).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import viewcompat.WindowInsetsCompat;

public class CollapsingToolbarLayout extends FrameLayout {
    public WindowInsetsCompat J;

    /**
     * No collapsing title, scrim or collapse handling, unlike material's class.
     */
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
