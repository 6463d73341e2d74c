// Stand-in for material ViewUtils' attach listener: requests insets once the view is attached.
package com.google.android.material.internal;

import android.view.View;

public class D_2 implements View.OnAttachStateChangeListener {
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    public void onViewDetachedFromWindow(View v) {
    }
}
