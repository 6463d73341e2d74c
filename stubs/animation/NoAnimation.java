// Stand-in for Glide 3 NoAnimation.
package animation;

import android.view.View;

public final class NoAnimation implements Animation {
    public static final NoAnimation INSTANCE = new NoAnimation();

    @Override
    public boolean animate(Object current, View view) { return false; }
}
