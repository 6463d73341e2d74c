/*
 * The medium widget, with name "medium", its own layout and art mode 2, shared through instance.
 */
package com.lanlabex.bmplayer.ui.widgets;

import com.lanlabex.bmplayer.R;

public final class WidgetProviderMedium extends SongWidgetProvider {
    public static final WidgetProviderMedium instance = new WidgetProviderMedium();

    public WidgetProviderMedium() {
        super("medium", R.layout.widget_medium, 2);
    }
}
