// Stand-in for androidx appcompat PopupMenu.OnMenuItemClickListener.
package androidx.appcompat.widget;

public interface d1_2 {
    boolean onMenuItemClick(android.view.MenuItem item);
}
