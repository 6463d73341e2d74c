// Stand-in for appcompat MenuItemHoverListener.
package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.o_2;
import androidx.appcompat.view.menu.q_2;

public interface W0_2 {
    void c(o_2 menu, MenuItem item);

    void g(o_2 menu, q_2 item);
}
