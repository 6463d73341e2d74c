// Stand-in for material CheckableImageButton (the members this app calls).
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Unlike material's class, this one is not Checkable.
 */
public class CheckableImageButton extends ImageButton {
    boolean pressable = true;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public void setPressable(boolean pressable) {
        this.pressable = pressable;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressable) super.setPressed(pressed);
    }
}
