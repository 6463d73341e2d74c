// Stand-in for ConstraintLayout core Guideline.
package widgets;

public class GuideWidget extends LayoutWidget {
    public final WidgetAnchor anchor = new WidgetAnchor(this);
    public int orientation;
}
