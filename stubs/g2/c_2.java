// Stand-in for material CornerSize.
package g2;

import android.graphics.RectF;

public interface c_2 {
    float a(RectF bounds);
}
