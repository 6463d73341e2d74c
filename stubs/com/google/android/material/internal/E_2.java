// Stand-in for material ViewUtils.OnApplyWindowInsetsListener (with the initial padding).
package com.google.android.material.internal;

import android.view.View;

public interface E_2 {
    viewcompat.WindowInsetsCompat d(View view, viewcompat.WindowInsetsCompat insets, padding.PaddingValues initialPadding);
}
