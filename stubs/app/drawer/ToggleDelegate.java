// Stand-in for ActionBarDrawerToggle.Delegate.
package app.drawer;

import android.content.Context;

public interface ToggleDelegate {
    /** The action bar's themed context (Delegate.getActionBarThemedContext): the arrow takes its colour from it. */
    Context getThemeUpIndicator();
    void onSetup();
}
