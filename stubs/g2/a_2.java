// Stand-in for material AbsoluteCornerSize.
package g2;

import android.graphics.RectF;

public final class a_2 implements c_2 {
    public final float size;

    public a_2(float size) { this.size = size; }

    @Override
    public float a(RectF bounds) { return size; }
}
