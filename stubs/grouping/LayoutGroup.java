// Stand-in for ConstraintLayout core WidgetGroup.
package grouping;

import java.util.ArrayList;

import widgets.LayoutWidget;

public class LayoutGroup {
    public static int count;
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();
    public Object snapshot;
    public int targetIndex = -1;
    public int id = -1;
    public int orientation;
    /** The group this one was merged into, -1 if none. */
    public int movedTo = -1;

    /** Moves every widget of this group into target, for one orientation (0 horizontal). */
    public void moveTo(int orientation, LayoutGroup target) {
        for (LayoutWidget w : widgets) {
            if (!target.widgets.contains(w)) target.widgets.add(w);
            if (orientation == 0) w.horizontalGroupId = target.id;
            else w.verticalGroupId = target.id;
        }
        movedTo = target.id;
    }
}
