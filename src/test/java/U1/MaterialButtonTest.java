/*
 * Checks a background helper built around a MaterialButton. Before e() the test expects b(false)
 * to be null. After e() the button's background is a ripple, the same object as the helper's s,
 * whose first layer is an inset drawable using the top inset 6.
 */
package U1;

import static org.junit.Assert.*;

import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MaterialButton background (stroke under background, ripple mask). */
@RunWith(RobolectricTestRunner.class)
public class MaterialButtonTest {
    @Test
    public void backgroundLayersAndInsetPadding() {
        MaterialButton button = new MaterialButton(RuntimeEnvironment.getApplication());
        c_2 helper = new c_2(button, new g2.j_2());
        helper.e = 6;
        helper.f = 6;
        assertNull(helper.b(false));
        helper.e();
        button.setPadding(0, 10, 0, 10);
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(ripple, helper.s);
        assertEquals(6, insetTop((InsetDrawable) ripple.getDrawable(0)));
        assertNotSame(helper.b(true), helper.b(false));
        assertSame(helper.m, helper.a());
        // New insets move the vertical padding by the change and rebuild the background with them.
        helper.d(4, 9);
        // With padding 10 and 10 and insets 6 and 6 moved to 4 and 9, the top becomes 10 + (4 − 6)
        // = 8 and the bottom 10 + (9 − 6) = 13.
        assertEquals(8, button.getPaddingTop());
        assertEquals(13, button.getPaddingBottom());
        assertEquals(4, insetTop((InsetDrawable) ((RippleDrawable) button.getBackground()).getDrawable(0)));
    }

    /**
     * Reads the inset drawable's padding, whose top carries the top inset checked above.
     */
    static int insetTop(InsetDrawable d) {
        android.graphics.Rect r = new android.graphics.Rect();
        d.getPadding(r);
        return r.top;
    }
}
