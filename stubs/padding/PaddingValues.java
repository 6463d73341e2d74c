// Stand-in for material ViewUtils.RelativePadding.
package padding;

public class PaddingValues {
    public int start;
    public int top;
    public int end;
    public int bottom;

    /**
     * The argument is ignored and all four fields stay zero, unlike material's RelativePadding,
     * whose constructor sets them from its arguments.
     */
    public PaddingValues(int unused) {
    }
}
