// Stand-in for material MaterialShapeDrawable: a rounded rect filled with its tint and stroked with its stroke color.
package g2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable implements u_2 {
    public final f_2 j;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float elevation;
    public float density = 1;

    public g_2(j_2 shape) { j = new f_2(shape); }

    /** Initialises for the context (display density). */
    public void j(Context context) { density = context.getResources().getDisplayMetrics().density; }

    /** Elevation. */
    public void k(float elevation) { this.elevation = elevation; }

    @Override
    public void setShapeAppearanceModel(j_2 model) {
        j.shape = model;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        j.tint = tint;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() { return true; }

    @Override
    public boolean onStateChange(int[] state) {
        invalidateSelf();
        return true;
    }

    /**
     * Only a filled rounded rect and a stroked one, inset by half the stroke width, are drawn,
     * with the same radius at every corner; the stored elevation and density play no part in
     * drawing.
     */
    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        float c = j.shape.corner.a(r);
        if (j.tint != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(j.tint.getColorForState(getState(), j.tint.getDefaultColor()));
            canvas.drawRoundRect(r, c, c, paint);
        }
        if (j.d != null && j.k > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(j.k);
            paint.setColor(j.d.getColorForState(getState(), j.d.getDefaultColor()));
            r.inset(j.k / 2, j.k / 2);
            canvas.drawRoundRect(r, c, c, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
