// Stand-in for androidx AccessibilityViewCommand (perform on a view).
package app.viewactions;

import android.view.View;

public interface StateAction { boolean applyState(View view); }
