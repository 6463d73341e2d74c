/*
 * Hands window insets from the root view to `activity.mainView`. It then returns them with the
 * system window insets zeroed, so they are not applied a second time after `mainView` has received
 * them.
 */
package app.ui.helpers;

import android.view.View;
import android.view.WindowInsets;

import com.lanlabex.bmplayer.ui.activities.MainActivity;

public final class MainInsetsListener implements View.OnApplyWindowInsetsListener {

    public final MainActivity activity;

    public MainInsetsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets insets) {
        this.activity.mainView.dispatchApplyWindowInsets(insets);
        return insets.replaceSystemWindowInsets(0, 0, 0, 0);
    }
}
