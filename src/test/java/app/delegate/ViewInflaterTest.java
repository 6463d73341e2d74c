/*
 * Drives ViewInflater.createViewFromTag with short and fully qualified class names, checking the
 * resulting classes and that the attributes reach the view's constructor.
 */
package app.delegate;

import static org.junit.Assert.*;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Views named by tag get the tag's attributes; bare names are looked up in the widget packages. */
@RunWith(RobolectricTestRunner.class)
public class ViewInflaterTest {
    @Test
    public void createsViewsWithTheirAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "hello").build();
        ViewInflater inflater = new ViewInflater();
        View view = inflater.createViewFromTag(RuntimeEnvironment.getApplication(), "TextView", attrs);
        assertEquals(TextView.class, view.getClass());
        assertEquals("hello", ((TextView) view).getText().toString());
        // SurfaceView is in android.view, not android.widget, so bare names are resolved against
        // more than one package.
        assertEquals(android.view.SurfaceView.class, inflater.createViewFromTag(RuntimeEnvironment.getApplication(), "SurfaceView", attrs).getClass());
        assertNotNull(inflater.createViewFromTag(RuntimeEnvironment.getApplication(), "android.widget.ImageView", attrs));
        // An unknown name yields null rather than throwing.
        assertNull(inflater.createViewFromTag(RuntimeEnvironment.getApplication(), "NoSuchView", attrs));
        // After creation the attribute slot of the shared argument array is cleared, so it keeps
        // no reference to attrs.
        assertNull(inflater.constructorArgs[1]);
        // Called by itself, it still hands the constructor the context.
        assertEquals(TextView.class, inflater.createView(RuntimeEnvironment.getApplication(), "TextView", "android.widget.").getClass());
    }
}
