// Stand-in for material-dialogs MaterialDialog: a real AlertDialog built from g_2; a button runs its
// callback, then dismisses unless the builder turned autoDismiss off.
package K0;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Built on AlertDialog with platform buttons, unlike MaterialDialog, which builds its own layout
 * on a plain Dialog.
 */
public class k_2 extends AlertDialog {
    public final g_2 builder;

    public k_2(g_2 builder) {
        super(builder.a);
        this.builder = builder;
        setTitle(builder.b);
        if (builder.k != null) setMessage(builder.k);
        if (builder.p != null) setView(builder.p);
        setCancelable(builder.cancelable);
        if (builder.m != null) setButton(BUTTON_POSITIVE, builder.m, (OnClickListener) null);
        if (builder.n != null) setButton(BUTTON_NEGATIVE, builder.n, (OnClickListener) null);
        if (builder.o != null) setButton(BUTTON_NEUTRAL, builder.o, (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        bind(BUTTON_POSITIVE, builder.v);
        bind(BUTTON_NEGATIVE, builder.w);
        bind(BUTTON_NEUTRAL, builder.x);
    }

    void bind(int which, j_2 callback) {
        Button button = getButton(which);
        if (button == null) return;
        button.setOnClickListener(view -> {
            if (callback != null) callback.l(this);
            if (builder.autoDismiss) dismiss();
        });
    }

    /** The action button (after show()). */
    public View a(d_2 which) {
        // Returns null before show() because AlertDialog creates its buttons only then;
        // MaterialDialog's getActionButton already works after construction, since its constructor
        // inflates the buttons.
        return getButton(which == d_2.POSITIVE ? BUTTON_POSITIVE : which == d_2.NEGATIVE ? BUTTON_NEGATIVE : BUTTON_NEUTRAL);
    }
}
