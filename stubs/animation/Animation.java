// Stand-in for Glide 3 GlideAnimation.
package animation;

import android.view.View;

public interface Animation {
    boolean animate(Object current, View view);
}
