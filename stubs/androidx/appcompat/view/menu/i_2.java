// Stand-in for appcompat CascadingMenuPopup: p = its handler, r = the shown menus in order.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final Handler p = new Handler(Looper.getMainLooper());
    public final List<h_2> r = new ArrayList<>();
}
