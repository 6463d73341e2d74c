// Stand-in for appcompat PopupMenu (ctor with a View) merged with the UMP consent form provider (ctor with providers).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public final class y_2 implements app.util.InstanceProvider {
    public PopupMenu popup;
    public d1_2 n;
    public app.util.FormFactory formFactory;

    public y_2(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
    }

    public y_2(app.util.InstanceProvider application, app.util.InstanceProvider handler, app.util.InstanceProvider settings,
               app.util.InstanceProvider executor, app.util.FixedProvider instance, app.util.FormFactory formFactory) {
        this.formFactory = formFactory;
    }

    public Menu getMenu() { return popup.getMenu(); }

    /** Shows the popup; item clicks go to n. */
    public void h() {
        popup.setOnMenuItemClickListener(item -> n != null && n.onMenuItemClick(item));
        popup.show();
    }

    @Override
    public Object get() { return formFactory.get(); }
}
