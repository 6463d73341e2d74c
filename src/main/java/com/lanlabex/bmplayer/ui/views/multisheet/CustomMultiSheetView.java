package com.lanlabex.bmplayer.ui.views.multisheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The main content (child 0) with two sheets over it (children 1 and 2). Sheet 0 means both
 * collapsed, 1 the player expanded, 2 the queue expanded; hidden sheets are gone entirely. The sheet
 * above the expanded one shows its top strip (peekHeight: the mini player, the up-next bar).
 */
public class CustomMultiSheetView extends FrameLayout {
    public int currentSheet;
    public boolean hidden;
    public final int peekHeight = (int) (64 * getResources().getDisplayMetrics().density);

    public CustomMultiSheetView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** A g3.a_2 relay event: action 0 go to sheet b, 1 hide, 2 show if hidden. */
    public void onEvent(Object event) {
        g3.a_2 e = (g3.a_2) event;
        if (e.a == 0) goToSheet(e.b);
        else if (e.a == 1) { hidden = true; goToSheet(0); }
        else if (e.a == 2) { hidden = false; update(); }
    }

    public void goToSheet(int sheet) {
        currentSheet = sheet;
        update();
    }

    /** Collapses the top expanded sheet; false when none is expanded. */
    public boolean consumeBackPress() {
        if (currentSheet == 0) return false;
        goToSheet(currentSheet - 1);
        return true;
    }

    void update() {
        for (int i = 1; i < getChildCount(); i++) {
            View sheet = getChildAt(i);
            sheet.setVisibility(hidden ? GONE : VISIBLE);
            sheet.setTranslationY(i <= currentSheet ? 0 : i == currentSheet + 1 ? getHeight() - peekHeight : getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        update();
    }
}
