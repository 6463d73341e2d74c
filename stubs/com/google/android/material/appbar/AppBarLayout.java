// Stand-in for material AppBarLayout: a vertical LinearLayout raised by app.layout.StateAnimatorHelper; p = last insets, E = status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewcompat.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat p;
    public Drawable E;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // material's default app bar elevation (4dp), animated with the bar's state
        app.layout.StateAnimatorHelper.setupElevationAnimator(this, 4 * getResources().getDisplayMetrics().density);
    }

    public int getTopInset() { return p != null ? p.getTop() : 0; }
}
