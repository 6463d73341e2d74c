// Stand-in for appcompat AppCompatTextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat, no compat tinting or text helpers are added; this is the plain platform
 * TextView.
 */
public class s_2 extends android.widget.TextView {
    public s_2(Context context, AttributeSet attrs) { super(context, attrs); }
}
