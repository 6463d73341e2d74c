// Stand-in for androidx ColorUtils (luminance, compositing, alpha).
package app.color;

import android.graphics.Color;

public final class ColorMath {
    public static double luminance(int color) {
        return Color.luminance(color);
    }

    /**
     * Alpha outside 0..255 is not checked here, unlike ColorUtils.setAlphaComponent, which throws
     * IllegalArgumentException.
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Lays fg over bg (source-over). */
    public static int compositeColors(int fg, int bg) {
        int fa = Color.alpha(fg), ba = Color.alpha(bg);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) return 0;
        int r = (Color.red(fg) * 255 * fa + Color.red(bg) * ba * (255 - fa)) / (a * 255);
        int g = (Color.green(fg) * 255 * fa + Color.green(bg) * ba * (255 - fa)) / (a * 255);
        int b = (Color.blue(fg) * 255 * fa + Color.blue(bg) * ba * (255 - fa)) / (a * 255);
        return Color.argb(a, r, g, b);
    }
}
