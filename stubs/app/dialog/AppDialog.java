// Stand-in for material-dialogs' MaterialDialog under another name (the same dialog as dialogs.AppDialog): adds a neutral button, cancelability and a hidden title.
package app.dialog;

import android.content.DialogInterface;
import android.widget.Button;

public class AppDialog extends dialogs.AppDialog {
    public AppDialog(DialogBuilder builder) {
        super(builder);
        setCancelable(builder.cancelable);
        if (!builder.titleVisible) setTitle(null);
        if (builder.neutralLabel != null) setButton(BUTTON_NEUTRAL, builder.neutralLabel, (DialogInterface.OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        Button neutral = getButton(BUTTON_NEUTRAL);
        if (neutral != null) {
            neutral.setOnClickListener(v -> {
                ((DialogBuilder) builder).neutralListener.onClick(this);
                if (builder.autoDismiss) dismiss();
            });
        }
    }
}
