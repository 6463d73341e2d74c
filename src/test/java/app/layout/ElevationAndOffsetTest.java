/*
 * Checks two layout helpers. The first is StateAnimatorHelper's elevation animator, driven by a
 * test view whose liftable and lifted drawable states come from plain fields. The second is
 * ViewOffsetBehavior, whose top-and-bottom offset must stay applied across layout passes in a
 * CoordinatorLayout.
 */
package app.layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import com.lanlabex.bmplayer.R;

/** The app bar's elevation state animator and the offset behaviour. */
@RunWith(RobolectricTestRunner.class)
public class ElevationAndOffsetTest {
    static final int LIFTABLE = R.attr.state_liftable, LIFTED = R.attr.state_lifted;

    /**
     * Exposes liftable and lifted as drawable states. refreshDrawableState must run after a field
     * changes for the animator to see it.
     */
    static final class Bar extends View {
        boolean liftable, lifted;
        Bar(Context c) { super(c); }
        @Override protected int[] onCreateDrawableState(int extra) {
            // Asks for two extra slots so both custom states fit when merged.
            int[] s = super.onCreateDrawableState(extra + 2);
            if (liftable) mergeDrawableStates(s, new int[] {LIFTABLE});
            if (lifted) mergeDrawableStates(s, new int[] {LIFTED});
            return s;
        }
    }

    static float elevationAfter(Bar bar) {
        bar.refreshDrawableState();
        // Advances the main looper by a second so the state animator finishes before the elevation
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return bar.getElevation();
    }

    /** Enabled: raised, unless liftable and not lifted; disabled: flat. */
    @Test
    public void elevationFollowsState() {
        Bar bar = new Bar(RuntimeEnvironment.getApplication());
        StateAnimatorHelper.setupElevationAnimator(bar, 8f);
        assertEquals(8f, elevationAfter(bar), 0f);
        bar.liftable = true;
        // Liftable but not lifted drops the bar flat.
        assertEquals(0f, elevationAfter(bar), 0f);
        bar.lifted = true;
        assertEquals(8f, elevationAfter(bar), 0f);
        bar.setEnabled(false);
        // Disabled wins over lifted, so the bar is flat again.
        assertEquals(0f, elevationAfter(bar), 0f);
    }

    static void layout(View parent) {
        // An exact 300 by 300 measure and layout, so each call is a full pass with fixed bounds.
        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, 300, 300);
    }

    /** The offset survives a new layout pass; horizontal drift is undone. */
    @Test
    public void offsetIsReappliedOnLayout() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        parent.setPadding(0, 10, 0, 0);
        View child = new View(context);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(100, 50);
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() { };
        lp.behavior = behavior;
        parent.addView(child, lp);
        layout(parent);
        // The child sits at the parent's top padding of 10.
        assertEquals(10, child.getTop());
        assertEquals(0, behavior.getTopAndBottomOffset());
        // The first call reports a change, and setting the same value again reports none.
        assertTrue(behavior.offsetHelper.setTopAndBottomOffset(25));
        assertFalse(behavior.offsetHelper.setTopAndBottomOffset(25));
        // 35 is the padding of 10 plus the offset of 25.
        assertEquals(35, child.getTop());
        child.offsetLeftAndRight(7);
        parent.requestLayout();
        layout(parent);
        assertEquals(35, child.getTop());
        // The 7 px horizontal shift is undone on relayout, while the top keeps the 25 px offset.
        assertEquals(0, child.getLeft());
        assertEquals(25, behavior.getTopAndBottomOffset());
    }
}
