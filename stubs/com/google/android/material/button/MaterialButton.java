// Stand-in for material MaterialButton: checkable button whose background the helper U1.c_2 builds.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;

public class MaterialButton extends android.widget.Button {
    public boolean checked;
    public final U1.c_2 helper = new U1.c_2(this, new g2.j_2());

    public MaterialButton(Context context) { this(context, null); }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.e();
    }

    public void setInternalBackground(Drawable background) { super.setBackground(background); }

    @Override
    public Parcelable onSaveInstanceState() {
        U1.b_2 state = new U1.b_2(super.onSaveInstanceState());
        state.l = checked;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type throws here, while material's MaterialButton passes such a state to
        // super unchanged.
        U1.b_2 s = (U1.b_2) state;
        super.onRestoreInstanceState(s.j);
        checked = s.l;
    }
}
