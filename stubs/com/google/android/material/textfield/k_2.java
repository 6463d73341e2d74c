// Stand-in for material DropdownMenuEndIconDelegate: the end icon follows the dropdown.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class k_2 {
    public final View endIcon;
    public AutoCompleteTextView h;
    public boolean m;

    public k_2(View endIcon, AutoCompleteTextView h) {
        this.endIcon = endIcon;
        this.h = h;
    }

    /** Marks the icon checked (dropdown showing). */
    public void t(boolean checked) { endIcon.setActivated(checked); }
}
