// Stand-in for appcompat AppCompatButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat, no compat tinting or text helpers are added; this is the plain platform
 * button.
 */
public class n0_2 extends android.widget.Button {
    public n0_2(Context context, AttributeSet attrs) { super(context, attrs); }
}
