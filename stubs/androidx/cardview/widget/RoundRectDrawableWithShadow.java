// Stand-in for androidx RoundRectDrawableWithShadow: a = inset, f = radius, j/h = shadow and max
// shadow size, k = colours, b = fill paint, l = dirty, o = add padding for corners.
package androidx.cardview.widget;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawableWithShadow extends Drawable {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    public final float a;
    public final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float f;
    public float h;
    public float j;
    public ColorStateList k;
    public boolean l = true;
    public boolean o = true;

    public RoundRectDrawableWithShadow(Resources res, ColorStateList colors, float radius, float elevation, float maxElevation) {
        a = res.getDisplayMetrics().density;
        k = colors == null ? ColorStateList.valueOf(0) : colors;
        b.setColor(k.getColorForState(getState(), k.getDefaultColor()));
        f = (int) (radius + 0.5f);
        c(elevation, maxElevation);
    }

    public void c(float shadow, float maxShadow) {
        if (shadow < 0 || maxShadow < 0) throw new IllegalArgumentException("Invalid shadow size");
        // Unlike androidx, the sizes are not rounded to even numbers, and neither the inset nor
        // the 1.5 multiplier is added to the stored shadow sizes.
        j = Math.min(shadow, maxShadow);
        h = maxShadow;
        l = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        float corner = o ? (float) ((1 - COS_45) * f) : 0;
        int v = (int) Math.ceil(h * 1.5f + corner);
        int hz = (int) Math.ceil(h + corner);
        padding.set(hz, v, hz, v);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the card fill is painted; androidx also draws corner and edge shadows around the
        // card, and this stub leaves them out.
        Rect r = getBounds();
        RectF card = new RectF(r.left + h, r.top + h * 1.5f, r.right - h, r.bottom - h * 1.5f);
        canvas.drawRoundRect(card, f, f, b);
        l = false;
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        b.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
