// Stand-in for ConstraintLayout core ConstraintAnchor (its dependents).
package widgets;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.AppUtils;
import grouping.LayoutGroup;

public class WidgetAnchor {
    public final LayoutWidget owner;
    public final HashSet<WidgetAnchor> dependents = new HashSet<>();
    public WidgetAnchor target;

    public WidgetAnchor(LayoutWidget owner) {
        this.owner = owner;
    }

    public void connect(WidgetAnchor target) {
        this.target = target;
        target.dependents.add(this);
    }

    /** Puts the owners of every anchor connected to this one into the group. */
    public void collectDependents(int orientation, LayoutGroup group, ArrayList<LayoutGroup> list) {
        for (WidgetAnchor a : dependents) AppUtils.updateWidgetGroup(a.owner, orientation, list, group);
    }
}
