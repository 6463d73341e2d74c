package com.lanlabex.bmplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/** The toolbar shown over the library toolbar while items are selected (gone otherwise). */
public class ContextualToolbar extends Toolbar {
    public ContextualToolbar(Context context, AttributeSet attrs) { super(context, attrs); }
}
