// Stand-in for androidx appcompat Toolbar.OnMenuItemClickListener.
package androidx.appcompat.widget;

public interface R1_2 {
    boolean onMenuItemClick(android.view.MenuItem item);
}
