// Stand-in for ConstraintLayout core HelperWidget (a widget over other widgets).
package widgets;

public class HelperLayoutWidget extends LayoutWidget {
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount;
}
