// Stand-in for the drawer accessibility dismiss command.
package command;

import android.view.View;

public interface ViewCommand {
    boolean closeDrawerIfOpen(View view);
}
