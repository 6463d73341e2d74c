package ui.textappearance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.util.TypedValue;

import app.media2.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J30: a text appearance styles the paint with its family at once; a failed font fetch is reported, then the font is final. */
@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    @Test
    public void familyFontIsAppliedToThePaintAndReportedAtOnce() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        TextAppearance appearance = new TextAppearance(android.R.style.TextAppearance_Material_Title, context);
        assertEquals("sans-serif-medium", appearance.fontFamilyName);
        List<Object> events = new ArrayList<>();
        TextPaint paint = new TextPaint();
        MediaUtils callback = new MediaUtils() {
            @Override public void onTrackPosition(int reason) { events.add(reason); }
            @Override public void applyTypefaceStyle(Typeface typeface, boolean sync) { events.add(typeface); events.add(sync); }
        };
        appearance.updateDrawState(context, paint, callback);
        // The family (a string, not a font resource) is applied at once; the font fetch fails later with -3.
        assertNotNull(appearance.font);
        assertSame(appearance.font, paint.getTypeface());
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-3), events);
        // Once resolved, the font is handed over at once.
        events.clear();
        appearance.updateDrawState(context, new TextPaint(), callback);
        assertEquals(List.of(appearance.font, true), events);
        assertFalse(paint.isFakeBoldText());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
        assertEquals(px, paint.getTextSize(), 0.01f);
        assertTrue(appearance.fontResolved);
    }
}
