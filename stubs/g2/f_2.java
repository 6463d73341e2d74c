// Stand-in for MaterialShapeDrawable state: shape, stroke color (d) and stroke width (k).
package g2;

import android.content.res.ColorStateList;

public final class f_2 {
    public j_2 shape;
    public ColorStateList d;
    public float k;
    public ColorStateList tint;

    public f_2(j_2 shape) { this.shape = shape; }
}
