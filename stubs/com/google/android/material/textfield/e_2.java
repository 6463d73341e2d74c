// Stand-in for material ClearTextEndIconDelegate: shows or hides the end icon.
package com.google.android.material.textfield;

import android.view.View;

public final class e_2 {
    public final View endIcon;

    public e_2(View endIcon) { this.endIcon = endIcon; }

    /** Shows the icon when true. */
    public void t(boolean show) { endIcon.setVisibility(show ? View.VISIBLE : View.GONE); }
}
