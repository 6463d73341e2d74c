/*
 * Handles a dialog button press for the tag editor fragment, and the action code chosen at
 * construction decides the outcome. 1 confirms the save, 2 calls Y0(false, false), and any other
 * code starts the document tree picker with request code 901. If no activity can handle the picker
 * intent, it shows a toast instead.
 */
package documenttree;

import K0.j_2;
import K0.k_2;

import android.content.Intent;
import android.widget.Toast;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.BMPApplication;

public final class OptionClickListener implements j_2 {

    public final TagEditorFragment fragment;
    public final int action;

    public OptionClickListener(TagEditorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void l(k_2 dialog) {
        switch (action) {
            case 1:
                fragment.confirmSave();
                return;
            case 2:
                fragment.Y0(false, false);
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // The picker is started only when an activity resolves the intent, since starting
                // it otherwise would fail.
                if (intent.resolveActivity(BMPApplication.getInstance().getPackageManager()) != null) {
                    fragment.X0(intent, 901, null);
                } else {
                    Toast.makeText(fragment.X(), R.string.document_picker_missing, Toast.LENGTH_LONG).show();
                }
        }
    }
}
