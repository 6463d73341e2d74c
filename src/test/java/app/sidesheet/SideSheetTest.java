/*
 * Lays a 200 px wide sheet with a SideSheetBehavior in a CoordinatorLayout, then drives it three
 * ways: an ActionHandler state request, released drags through SideSheetDragCallback, and a save
 * and restore through a Parcel. After each step the main looper is idled so the settle animation
 * finishes before positions and the behavior's h are checked.
 */
package app.sidesheet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The side sheet: a state set from outside settles there, a release settles by velocity, the state is saved. */
@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
    /**
     * One second of looper time covers a whole settle animation, so callers see the resting
     * position.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void settlesReleasesAndSavesState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View sheet = new View(activity);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT);
        SideSheetBehavior behavior = new SideSheetBehavior();
        lp.behavior = behavior;
        parent.addView(sheet, lp);
        activity.setContentView(parent);
        settle();
        int width = parent.getWidth();
        // The sheet starts with its left edge at the parent's right edge, entirely off screen.
        assertEquals(width, sheet.getLeft());

        assertTrue(new ActionHandler(3, behavior).applyState(sheet));
        assertEquals(2, behavior.h);
        settle();
        // h reads 2 straight after the request and 3 only after settling; at 3 the sheet's full
        // 200 px width shows at the right.
        assertEquals(3, behavior.h);
        assertEquals(width - 200, sheet.getLeft());

        SideSheetDragCallback callback = new SideSheetDragCallback(behavior);
        // A release at 1000 px/s to the right hides the sheet again; one at 50 px/s to the left
        // brings it back.
        callback.onViewReleased(sheet, 1000f, 0f);
        settle();
        assertEquals(5, behavior.h);
        assertEquals(width, sheet.getLeft());
        callback.onViewReleased(sheet, -50f, 0f);
        settle();
        assertEquals(3, behavior.h);

        assertThrows(IllegalArgumentException.class, () -> new ActionHandler(2, behavior).applyState(sheet));

        Parcel parcel = Parcel.obtain();
        behavior.onSaveInstanceState(parent, sheet).writeToParcel(parcel, 0);
        // The 42 written after the saved state must still read back after restoring, which shows
        // createFromParcel consumed exactly the state's own bytes.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        SideSheetBehavior other = new SideSheetBehavior();
        other.onRestoreInstanceState(parent, sheet, SideSheetSavedState.CREATOR.createFromParcel(parcel));
        assertEquals(3, other.h);
        assertEquals(42, parcel.readInt());
    }
}
