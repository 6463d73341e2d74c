// Stand-in for androidx OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
