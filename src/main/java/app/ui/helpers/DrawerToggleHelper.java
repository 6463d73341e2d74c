/*
 * Keeps the drawer's navigation arrow in step with the drawer. With a toolbar, the constructor
 * wraps it in a `ToolbarDelegate` and installs the navigation click listener; otherwise it takes
 * the activity's delegate. It then builds the `ArrowDrawable` from the delegate's up indicator and
 * lets the delegate set itself up. `onDrawerSlide` then moves the arrow's progress and flip state
 * as the drawer offset changes.
 */
package app.ui.helpers;

import app.drawer.NavigationClickListener;
import app.drawer.ToggleDelegate;
import app.graphics.ArrowDrawable;
import app.toolbar.ToolbarDelegate;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

public final class DrawerToggleHelper implements androidx.drawerlayout.widget.d_2 {

    public final DrawerLayout drawerLayout;
    public final boolean slideAnimEnabled   = true;
    public final boolean flipEnabled        = true;
    public       boolean isAnimating        = false;
    public final int openDescRes;
    public final int closeDescRes;

    public final ToggleDelegate delegate;

    public final ArrowDrawable arrowDrawable;

    public DrawerToggleHelper(final MainActivity activity, final DrawerLayout drawerLayout, final Toolbar toolbar) {
        if (toolbar != null) {
            this.delegate = new ToolbarDelegate(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
        } else {
            this.delegate = activity.getDrawerToggleDelegate();
        }
        this.drawerLayout = drawerLayout;
        this.openDescRes = R.string.drawer_open;
        this.closeDescRes = R.string.drawer_close;
        // The arrow takes its colour from the delegate's themed context, so the delegate must be set first.
        this.arrowDrawable = new ArrowDrawable(this.delegate.getThemeUpIndicator());
        // Runs last, after `arrowDrawable` exists, so setup happens on a fully built helper.
        this.delegate.onSetup();
    }

    // Flips the arrow at the fully open and fully closed ends, then updates its progress
    public final void onDrawerSlide(final float slideOffset) {
        // The flip changes only at the exact end offsets. Between them the last state holds.
        // Opening from 0.0 to 1.0 sets `flipped` at 1.0, and closing keeps it until the offset
        // returns to 0.0.
        if (slideOffset == 1.0F) {
            if (!arrowDrawable.flipped) {
                arrowDrawable.flipped = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (slideOffset == 0.0F) {
            if (arrowDrawable.flipped) {
                arrowDrawable.flipped = false;
                arrowDrawable.invalidateSelf();
            }
        }
        // Redraws only when the offset actually changed, so repeated equal offsets cause no extra
        // invalidation.
        if (this.arrowDrawable.progress != slideOffset) {
            this.arrowDrawable.progress = slideOffset;
            this.arrowDrawable.invalidateSelf();
        }
    }
}
