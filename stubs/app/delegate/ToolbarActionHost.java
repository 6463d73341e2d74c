// Stand-in for appcompat ToolbarActionBar: menu clicks go to its window callback.
package app.delegate;

import android.view.Window;

public class ToolbarActionHost {
    public Window.Callback windowCallback;
}
