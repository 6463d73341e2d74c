// Stand-in for material-dialogs ColorChooserDialog (top list / sub list state in its arguments).
package screens;

import android.os.Bundle;

public abstract class PickerFragment {
    public final Bundle arguments = new Bundle();

    public boolean isInSubList() { return arguments.getBoolean("in_sub", false); }

    public abstract Object requireParent();

    public abstract void selectPosition(int position);

    public abstract void refreshList();
}
