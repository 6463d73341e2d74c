/*
 * Installs on a view a StateListAnimator that animates its elevation between zero and a raised
 * value according to its enabled, liftable and lifted states. The animation duration is read from
 * an integer resource.
 */
package app.layout;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.lanlabex.bmplayer.R;

public abstract class StateAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {
            android.R.attr.stateListAnimator
    };

    public static void setupElevationAnimator(View view, float raisedElevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator runs the first entry whose states match, so this
        // liftable-but-not-lifted entry must come before the plain enabled one, or a liftable view
        // would stay raised.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", raisedElevation).setDuration(duration));
        // The empty state set matches anything, so it must stay last; a disabled view drops to
        // zero elevation at once because the duration is zero.
        stateListAnimator.addState(new int[0],
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
