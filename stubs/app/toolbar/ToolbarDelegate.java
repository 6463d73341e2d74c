// Stand-in for ActionBarDrawerToggle.ToolbarCompatDelegate.
package app.toolbar;

import android.graphics.drawable.Drawable;

public final class ToolbarDelegate implements app.drawer.ToggleDelegate {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final Drawable defaultUpIndicator;

    public ToolbarDelegate(androidx.appcompat.widget.Toolbar toolbar) {
        this.toolbar = toolbar;
        this.defaultUpIndicator = toolbar.getNavigationIcon();
    }

    @Override
    public Drawable getThemeUpIndicator() { return defaultUpIndicator; }

    @Override
    public void onSetup() { toolbar.setNavigationContentDescription(com.lanlabex.bmplayer.R.string.drawer_open); }
}
