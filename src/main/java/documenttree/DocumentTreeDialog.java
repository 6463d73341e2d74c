/*
 * Shows an AlertDialog as soon as the fragment is created. OK launches the system document-tree
 * picker with request code 901, the code TagEditorFragment.onActivityResult accepts, and any
 * dismissal removes the fragment again.
 */
package documenttree;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import com.lanlabex.bmplayer.R;

/** Asks for write access to the SD card: confirming opens the system folder picker (request 901). */
public class DocumentTreeDialog extends q_2 {
    /**
     * Added with container id 0, so it is not placed in any view container, under the tag
     * DocumentTreeDialog.
     */
    public void show(FragmentManager manager) { manager.beginTransaction().add(0, this, "DocumentTreeDialog").commit(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new AlertDialog.Builder(X())
                .setMessage(R.string.document_tree_message)
                .setPositiveButton(R.string.ok, (d, w) -> getActivity().startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 901))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> W().beginTransaction().remove(this).commit())
                .show();
    }
}
