/*
 * The large widget, with name "large", its own layout and art mode 1, shared through instance.
 */
package com.lanlabex.bmplayer.ui.widgets;

import com.lanlabex.bmplayer.R;

public final class WidgetProviderLarge extends SongWidgetProvider {
    public static final WidgetProviderLarge instance = new WidgetProviderLarge();

    public WidgetProviderLarge() {
        super("large", R.layout.widget_large, 1);
    }
}
