// Stand-in for material TabLayout: a row of tab labels that follows a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    public ViewPager pager;

    public TabLayout(Context context) { this(context, null); }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per page title; a tap selects the page, a page change selects the tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        ViewPager.Adapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        viewPager.addOnPageChangeListener(this::select);
        select(viewPager.getCurrentItem());
    }

    public int getTabCount() { return getChildCount(); }

    /** The selected tab is marked selected and shown in bold. */
    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }
}
