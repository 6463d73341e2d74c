// Stand-in for DrawerArrowDrawable: a hamburger that turns into an arrow as progress goes 0..1, in the
// colour of its context's theme (colorControlNormal).
package app.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean flipped;
    public float progress;

    public ArrowDrawable(android.content.Context context) {
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is a fixed 4 pixels here; DrawerArrowDrawable takes its thickness from the
        // theme's drawerArrowStyle.
        paint.setStrokeWidth(4);
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xffffffff));
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height(), cx = b.exactCenterX(), cy = b.exactCenterY(), bar = w * 0.6f;
        canvas.save();
        canvas.rotate((flipped ? -180 : 180) * progress, cx, cy);
        float inset = bar / 2 * progress;
        canvas.drawLine(cx - bar / 2, cy, cx + bar / 2, cy, paint);
        canvas.drawLine(cx - bar / 2 + inset, cy - h * 0.2f * (1 - progress) - inset, cx + bar / 2, cy - h * 0.2f * (1 - progress), paint);
        canvas.drawLine(cx - bar / 2 + inset, cy + h * 0.2f * (1 - progress) + inset, cx + bar / 2, cy + h * 0.2f * (1 - progress), paint);
        canvas.restore();
    }

    /**
     * Does not call invalidateSelf, unlike DrawerArrowDrawable, so the change shows only on the
     * next redraw.
     */
    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

    @Override
    public int getIntrinsicWidth() { return (int) (24 * android.content.res.Resources.getSystem().getDisplayMetrics().density); }

    @Override
    public int getIntrinsicHeight() { return getIntrinsicWidth(); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
