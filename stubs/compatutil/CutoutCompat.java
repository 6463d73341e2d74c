// Stand-in for a UMP null check on the display cutout.
package compatutil;

import android.view.DisplayCutout;

public final class CutoutCompat {
    public static DisplayCutout verify(DisplayCutout cutout) {
        if (cutout == null) throw new NullPointerException();
        return cutout;
    }
}
