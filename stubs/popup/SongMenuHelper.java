// Stand-in for the search song popup's item handler: the single-song menu actions.
package popup;

import android.content.Context;
import android.view.MenuItem;

public final class SongMenuHelper implements androidx.appcompat.widget.d1_2 {
    public final app.actions.MenuActions actions;

    public SongMenuHelper(Context context, models.Song song, app.sidesheet.ActionHandler onPrimary, app.tasks.SongTask onSecondary,
                          menus.MenuCallback showFragment, menus.MenuCallback showDialog) {
        actions = new app.actions.MenuActions(context, (model.SongEntry) song, onPrimary, onSecondary, showFragment, showDialog);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) { return actions.onMenuItemClick(item); }
}
