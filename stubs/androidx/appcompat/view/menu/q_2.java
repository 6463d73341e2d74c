// Stand-in for appcompat MenuItemImpl.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface q_2 extends MenuItem {
}
