// Stand-in for ActionBarDrawerToggle.Delegate.
package app.drawer;

import android.graphics.drawable.Drawable;

public interface ToggleDelegate {
    Drawable getThemeUpIndicator();
    void onSetup();
}
