// Stand-in for androidx WindowInsetsCompat.
package viewcompat;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) { impl = new Impl(insets); }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) { this.insets = insets; }

        public WindowInsetsCompat consumeSystemWindowInsets() { return new WindowInsetsCompat(insets.consumeSystemWindowInsets()); }
    }

    public WindowInsets toWindowInsets() { return impl.insets; }

    public int getLeft() { return impl.insets.getSystemWindowInsetLeft(); }

    public int getTop() { return impl.insets.getSystemWindowInsetTop(); }

    public int getRight() { return impl.insets.getSystemWindowInsetRight(); }

    public int getBottom() { return impl.insets.getSystemWindowInsetBottom(); }

    @Override
    public boolean equals(Object o) { return o instanceof WindowInsetsCompat && impl.insets.equals(((WindowInsetsCompat) o).impl.insets); }

    @Override
    public int hashCode() { return impl.insets.hashCode(); }
}
