// Stand-in for material-dialogs' MaterialDialog.Builder under another name (the same builder as dialogs.DialogBuilder).
package app.dialog;

import android.content.Context;
import android.view.View;

public class DialogBuilder extends dialogs.DialogBuilder {
    public boolean cancelable = true;
    public boolean titleVisible = true;
    public String neutralLabel;
    public dialog.ButtonCallback neutralListener;

    public DialogBuilder(Context context) {
        super(context);
    }

    public void setTitle(int id) {
        title(id);
    }

    public void setCustomView(View view) {
        customView(view);
    }

    public void setPositiveText(int id) {
        positiveText(id);
    }

    public void setNegativeText(int id) {
        negativeText(id);
    }
}
