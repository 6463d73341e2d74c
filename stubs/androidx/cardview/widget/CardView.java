// Stand-in for androidx CardView: a FrameLayout drawn by RoundRectDrawableWithShadow.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.delegate.MultiDelegate;

public class CardView extends FrameLayout {
    public static final CardViewImpl IMPL = new MultiDelegate(0);
    public boolean preventCornerOverlap = true;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike androidx, the card attributes in attrs are ignored: the card is always white,
        // with 2dp radius and elevation.
        float dp2 = 2 * context.getResources().getDisplayMetrics().density;
        IMPL.initialize(new a_2(this), context, ColorStateList.valueOf(Color.WHITE), dp2, dp2, dp2);
    }

    public boolean getPreventCornerOverlap() { return preventCornerOverlap; }
}
