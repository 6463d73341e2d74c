/*
 * Keeps the positive button of the fragment's input dialog enabled only while the text differs
 * from the text captured when the watcher was created. Typing the original text back disables the
 * button again.
 */
package documenttree;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class PositiveButtonWatcher implements TextWatcher {

    public final String originalText;
    public final OptionClickListener owner;

    public PositiveButtonWatcher(EditText editText, OptionClickListener owner) {
        originalText = editText.getText().toString();
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        owner.fragment.inputDialog.a(K0.d_2.POSITIVE).setEnabled(!s.toString().equals(originalText));
    }
}
