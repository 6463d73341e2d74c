// Stand-in for androidx FragmentActivity (with AppCompat's drawer toggle delegate).
package androidx.fragment.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    public FragmentActivity() {
        addOnContextAvailableListener(new androidx.activity.c_2(this));
    }

    /** AppCompat's activity delegate for the drawer toggle: the action bar's up indicator. */
    public app.drawer.ToggleDelegate getDrawerToggleDelegate() {
        return new app.drawer.ToggleDelegate() {
            public Drawable getThemeUpIndicator() {
                TypedArray a = obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
                Drawable d = a.getDrawable(0);
                a.recycle();
                return d;
            }

            public void onSetup() {
                if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        };
    }
}
