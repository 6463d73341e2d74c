// Stand-in for androidx ViewCompat.setOnApplyWindowInsetsListener.
package app.compat;

import android.view.View;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

public final class InsetsListenerSetter {
    /**
     * ViewCompat clears on a null listener; this throws later.
     */
    public static void set(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
    }
}
