/*
 * The extra-large widget, with name "extra_large", its own layout and art mode 0, shared through
 * instance.
 */
package com.lanlabex.bmplayer.ui.widgets;

import com.lanlabex.bmplayer.R;

public final class WidgetProviderExtraLarge extends SongWidgetProvider {
    public static final WidgetProviderExtraLarge instance = new WidgetProviderExtraLarge();

    public WidgetProviderExtraLarge() {
        super("extra_large", R.layout.widget_extra_large, 0);
    }
}
