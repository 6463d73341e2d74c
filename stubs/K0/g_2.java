// Stand-in for the material-dialogs Builder (obfuscated names): e title, k content, p custom view,
// d / c / f positive / negative / neutral text, v / w / x their callbacks.
package K0;

import android.content.Context;
import android.view.View;

public class g_2 {
    public final Context a;
    public CharSequence b, k, m, n, o;
    public View p;
    public j_2 v, w, x;
    public boolean autoDismiss = true, cancelable = true;

    public g_2(Context context) {
        a = context;
    }

    public g_2 e(int titleRes) {
        b = a.getText(titleRes);
        return this;
    }

    public g_2 d(int positiveRes) {
        m = a.getText(positiveRes);
        return this;
    }

    public g_2 c(int negativeRes) {
        n = a.getText(negativeRes);
        return this;
    }

    public g_2 f(int neutralRes) {
        o = a.getText(neutralRes);
        return this;
    }
}
