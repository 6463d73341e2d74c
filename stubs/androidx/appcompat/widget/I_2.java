// Stand-in for appcompat AppCompatPopupWindow (obfuscated I_2).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.PopupWindow;

public class I_2 extends PopupWindow {
    public I_2(Context context) {
        super(context);
    }
}
