// Stand-in for the UMP screen info.
package screen;

import java.util.List;

public final class ScreenInfo {
    public final int kind;
    public int widthDp;
    public int heightDp;
    public double density;
    public List cutoutRects;

    public ScreenInfo(int kind) { this.kind = kind; }
}
