// Stand-in for androidx CardView's delegate: a = the card drawable, b = the card.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

public final class a_2 implements CardViewDelegate {
    public Drawable a;
    public final CardView b;

    public a_2(CardView card) { this.b = card; }

    public void a(int minWidth, int minHeight) {
        b.setMinimumWidth(minWidth);
        b.setMinimumHeight(minHeight);
    }

    public void b(int left, int top, int right, int bottom) { b.setPadding(left, top, right, bottom); }
}
