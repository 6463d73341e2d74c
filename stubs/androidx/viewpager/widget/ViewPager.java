// Stand-in for androidx ViewPager: shows one fragment page at a time in itself, chosen by setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    /** FragmentPagerAdapter role: the pages, their titles and the manager that attaches them. */
    public abstract static class Adapter {
        public final FragmentManager manager;

        public Adapter(FragmentManager manager) { this.manager = manager; }

        public abstract int getCount();

        public abstract q_2 getItem(int position);

        public abstract CharSequence getPageTitle(int position);
    }

    public interface OnPageChangeListener { void onPageSelected(int position); }

    public Adapter adapter;
    public int currentItem = -1;
    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    private q_2[] pages;

    public ViewPager(Context context) { super(context); }

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        pages = new q_2[adapter.getCount()];
        currentItem = -1;
        if (pages.length > 0) setCurrentItem(0);
    }

    public Adapter getAdapter() { return adapter; }

    public int getCurrentItem() { return currentItem; }

    public void addOnPageChangeListener(OnPageChangeListener l) { listeners.add(l); }

    /** Replaces the shown page; each page fragment is made once and kept. */
    public void setCurrentItem(int position) {
        if (position == currentItem || position < 0 || position >= pages.length) return;
        if (pages[position] == null) pages[position] = adapter.getItem(position);
        adapter.manager.beginTransaction().replace(getId(), pages[position], "page:" + position).commit();
        currentItem = position;
        for (OnPageChangeListener l : listeners) l.onPageSelected(position);
    }
}
