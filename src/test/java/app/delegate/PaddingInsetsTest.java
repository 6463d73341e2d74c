/*
 * Checks that UiHelpers.applyPaddingInsets adds system-window insets on top of the view's padding
 * from setup time, so a second dispatch of the same insets gives the same result.
 */
package app.delegate;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import app.util2.UiHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System-bar insets are added to the view's original padding, never compounded. */
@RunWith(RobolectricTestRunner.class)
public class PaddingInsetsTest {
    @Test
    public void insetsPadFromTheOriginalPadding() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPaddingRelative(1, 2, 3, 4);
        UiHelpers.applyPaddingInsets(view, new AppHelper(0, null));
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 5, 20, 30)).build();
        view.dispatchApplyWindowInsets(insets);
        view.dispatchApplyWindowInsets(insets);
        // Start is 1+10, end 3+20 and bottom 4+30, while the top keeps its 2 and ignores the 5 px
        // inset. Compounding would have given 21, 43 and 64.
        assertArrayEquals(new int[] {11, 2, 23, 34}, padding(view));
    }

    static int[] padding(View v) {
        return new int[] {v.getPaddingStart(), v.getPaddingTop(), v.getPaddingEnd(), v.getPaddingBottom()};
    }
}
