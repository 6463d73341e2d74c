// Stand-in for ActionBarDrawerToggle's navigation click: toggles the drawer (a drawer locked closed stays closed).
package app.drawer;

import android.view.Gravity;
import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final app.ui.helpers.DrawerToggleHelper toggle;

    public NavigationClickListener(int kind, app.ui.helpers.DrawerToggleHelper toggle) {
        this.kind = kind;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        androidx.drawerlayout.widget.DrawerLayout d = toggle.drawerLayout;
        // Closes even a drawer locked open, unlike ActionBarDrawerToggle, which keeps it open.
        if (d.isDrawerOpen(Gravity.START)) d.closeDrawer(Gravity.START);
        else if (d.lockMode != androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED) d.openDrawer(Gravity.START);
    }
}
