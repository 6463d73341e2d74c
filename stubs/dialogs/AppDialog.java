// Stand-in for material-dialogs MaterialDialog under its plain name: the same dialog as K0.k_2, built from a DialogBuilder.
package dialogs;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class AppDialog extends K0.k_2 implements ActionDialog {
    public AppDialog(DialogBuilder b) {
        super(prepare(b));
        if (b.items != null) {
            ((ListView) b.p).setOnItemClickListener((parent, view, position, id) -> {
                b.itemsCallback.onItemSelected(position);
                dismiss();
            });
        }
    }

    /** Moves the plain-named settings into the K0 builder fields the dialog is made from. */
    static DialogBuilder prepare(DialogBuilder b) {
        if (b.title != null) b.b = b.title;
        if (b.items != null) {
            ListView list = new ListView(b.context);
            list.setAdapter(new ArrayAdapter<>(b.context, android.R.layout.simple_list_item_1, b.items));
            b.p = list;
        } else if (b.customView != null) {
            b.p = b.customView;
        }
        if (b.positiveText != null) b.m = b.positiveText;
        if (b.negativeText != null) b.n = b.negativeText;
        if (b.onPositive != null) b.v = d -> b.onPositive.onClick((AppDialog) d);
        if (b.onNegative != null) b.w = d -> b.onNegative.onClick((AppDialog) d);
        return b;
    }

    @Override
    public void setActionText(DialogAction which, int textRes) {
        Button button = getButton(which == DialogAction.NEGATIVE ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
        if (button != null) button.setText(textRes);
    }
}
