/*
 * Draws a LetterAvatarDrawable into a 100 by 100 bitmap in native graphics mode, so pixels are
 * really rendered, and reads them back. The first test expects the fill to be the palette color
 * picked by the color key's hash and the letter to change at least one pixel of the center column.
 * The second expects an empty name to leave the bitmap untouched and a name without a letter still
 * to fill it.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.lanlabex.bmplayer.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterAvatarDrawableTest {
    private static Bitmap draw(LetterAvatarDrawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fillsWithThePaletteColorOfTheKeyAndDrawsTheLetter() {
        TypedArray colors = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.letter_tile_colors);
        LetterAvatarDrawable drawable = new LetterAvatarDrawable();
        drawable.colors = colors;
        drawable.colorKey = "Abbey Road";
        drawable.name = "Abbey Road";
        drawable.letterToDraw = new char[] {'A'};
        drawable.textPaint = new Paint();
        drawable.textPaint.setColor(Color.WHITE);
        drawable.textPaint.setTextAlign(Paint.Align.CENTER);

        Bitmap bitmap = draw(drawable);
        // The index is the absolute hash modulo the palette size, the choice the drawable is
        // expected to make; black is only the fallback when that index holds no color.
        int expected = colors.getColor(Math.abs("Abbey Road".hashCode()) % colors.length(), Color.BLACK);
        // A corner pixel lies away from the centered letter, so it shows only the fill.
        assertEquals(expected, bitmap.getPixel(2, 2));
        boolean letterDrawn = false;
        // Scans the center column from y 30 to 79 and stops at the first pixel that differs from
        // the fill.
        for (int y = 30; y < 80 && !letterDrawn; y++) {
            letterDrawn = bitmap.getPixel(50, y) != expected;
        }
        assertEquals(true, letterDrawn);
        // Measuring the letter leaves the drawable's own bounds as they were set.
        assertEquals(new android.graphics.Rect(0, 0, 100, 100), drawable.getBounds());
    }

    @Test
    public void drawsNothingWithoutAName() {
        LetterAvatarDrawable drawable = new LetterAvatarDrawable();
        drawable.name = "";
        drawable.letterToDraw = new char[] {'A'};
        // A new ARGB_8888 bitmap starts fully transparent, 0, so 0 at the center means nothing was
        // drawn.
        assertEquals(0, draw(drawable).getPixel(50, 50));
        drawable.name = "A";
        drawable.letterToDraw = new char[0];
        // Even without colors set, the test expects the fill to be some color other than black.
        assertNotEquals(Color.BLACK, draw(drawable).getPixel(50, 50));
    }
}
