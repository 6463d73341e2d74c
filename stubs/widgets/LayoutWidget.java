// Stand-in for ConstraintLayout core ConstraintWidget (the group ids and anchors).
package widgets;

public class LayoutWidget {
    public int horizontalGroupId = -1;
    public int verticalGroupId = -1;
    public final WidgetAnchor left = new WidgetAnchor(this);
    public final WidgetAnchor right = new WidgetAnchor(this);
    public final WidgetAnchor top = new WidgetAnchor(this);
    public final WidgetAnchor bottom = new WidgetAnchor(this);
    public final WidgetAnchor baseline = new WidgetAnchor(this);
    public final WidgetAnchor center = new WidgetAnchor(this);
}
