// Stand-in for material-dialogs MaterialDialog.Builder under its plain names: the same builder as K0.g_2.
package dialogs;

import android.content.Context;
import android.view.View;

import dialog.ButtonCallback;
import dialog.ItemSelectionCallback;

public class DialogBuilder extends K0.g_2 {
    public final Context context;
    public String title;
    public View customView;
    public CharSequence positiveText, negativeText;
    public ButtonCallback onPositive, onNegative;
    public CharSequence[] items;
    public ItemSelectionCallback itemsCallback;

    public DialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The title is resolved with getString, so styled spans are dropped, where material-dialogs
     * keeps them through getText.
     */
    public DialogBuilder title(int res) { title = context.getString(res); return this; }

    public DialogBuilder customView(View view) { customView = view; return this; }

    public DialogBuilder setView(View view) { return customView(view); }

    public DialogBuilder positiveText(int res) { positiveText = context.getText(res); return this; }

    /** The one button, which closes the dialog. */
    public DialogBuilder setButtonText(int res) { return positiveText(res); }

    public DialogBuilder negativeText(int res) { negativeText = context.getText(res); return this; }

    public DialogBuilder items(CharSequence[] items, ItemSelectionCallback callback) {
        this.items = items;
        itemsCallback = callback;
        return this;
    }
}
