// Stand-in for the UMP cutout rectangle.
package app.util;

public final class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
