// Stand-in for appcompat MenuBuilder (the calls the cascading hover makes).
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface o_2 {
    void close();

    boolean performItemAction(MenuItem item, int flags);
}
