/*
 * Draws an avatar by painting the whole canvas with a color chosen by the hash of colorKey, then
 * drawing the first character of letterToDraw on top of it. All state comes from public fields set
 * before drawing. Alpha and color filters are ignored, and the opacity is reported as unknown.
 */
package app.actions;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class LetterAvatarDrawable extends Drawable {
    /**
     * colors, colorKey and textPaint are used with no null checks, so they must be set before the
     * first draw; the color index is the absolute hash of colorKey modulo the number of colors.
     */
    public TypedArray colors;
    public char[] letterToDraw;
    public String name;
    public String colorKey;
    public Paint textPaint;

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn, not even the background, when the letter array or the name is null or
        // empty.
        if (letterToDraw == null || name == null || letterToDraw.length == 0 || name.length() == 0)
            return;

        //color to use
        int color = colors.getColor(Math.abs(colorKey.hashCode()) % colors.length(),
                Color.BLACK);

        //draw background
        canvas.drawColor(color);

        //draw letter
        if (name.length() > 0) {
            //set text size
            int textSize = 3 * (canvas.getHeight()) / 5;
            // The text size is three fifths of the canvas height in integer math: a 100 px canvas
            // gives 60.
            textPaint.setTextSize(textSize);

            //get text bounds (into their own rect: the drawable's bounds stay as set)
            android.graphics.Rect textBounds = new android.graphics.Rect();
            // Only the first character is measured and drawn; the rest of letterToDraw is ignored.
            textPaint.getTextBounds(letterToDraw, 0, 1, textBounds);

            //draw text
            float posX = canvas.getWidth() / 2;
            int posY = canvas.getHeight() / 2;
            // drawText places the baseline, so it is moved down by half the glyph height to center
            // the letter vertically. With bounds top -40 and bottom 0 on a 100 px tall canvas, the
            // baseline is 50 + 20 = 70.
            canvas.drawText(letterToDraw, 0, 1, posX,
                    posY + ((textBounds.bottom - textBounds.top) / 2),
                    textPaint);
        }
    }
}
