// Stand-in for androidx FragmentActivity (with AppCompat's drawer toggle delegate).
package androidx.fragment.app;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    public FragmentActivity() {
        addOnContextAvailableListener(new androidx.activity.c_2(this));
    }

    /** AppCompat's activity delegate for the drawer toggle: the action bar's themed context. */
    public app.drawer.ToggleDelegate getDrawerToggleDelegate() {
        return new app.drawer.ToggleDelegate() {
            public android.content.Context getThemeUpIndicator() {
                return getActionBar() != null ? getActionBar().getThemedContext() : FragmentActivity.this;
            }

            public void onSetup() {
                if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        };
    }
}
