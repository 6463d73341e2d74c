// Stand-in for appcompat AppCompatImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat, no compat image tinting is added; this is the plain platform ImageView.
 */
public class u_2 extends android.widget.ImageView {
    public u_2(Context context, AttributeSet attrs) { super(context, attrs); }
}
