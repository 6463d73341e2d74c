// Stand-in for ActionBarDrawerToggle.ToolbarCompatDelegate.
package app.toolbar;

import android.content.Context;

public final class ToolbarDelegate implements app.drawer.ToggleDelegate {
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarDelegate(androidx.appcompat.widget.Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Returns the toolbar's context; the real getThemeUpIndicator returns the navigation icon.
     */
    @Override
    public Context getThemeUpIndicator() { return toolbar.getContext(); }

    @Override
    public void onSetup() { toolbar.setNavigationContentDescription(com.lanlabex.bmplayer.R.string.drawer_open); }
}
