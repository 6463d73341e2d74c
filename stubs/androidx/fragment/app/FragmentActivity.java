// Stand-in for androidx FragmentActivity (with AppCompat's delegate: drawer toggle, view factory, app locales).
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    public final app.delegate.ViewInflater viewInflater = new app.delegate.ViewInflater();
    /** AppCompat's delegate in the list of active delegates while the activity lives. */
    public final app.delegate.AppLocaleDelegate localeDelegate = new app.delegate.AppLocaleDelegate() { };
    final java.lang.ref.WeakReference<app.delegate.AppLocaleDelegate> localeRef = new java.lang.ref.WeakReference<>(localeDelegate);

    /** As AppCompat's delegate: the app's stored locales are handed to the framework once, on the locales' serial executor. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localeDelegate.context = this;
        app.delegate.AppLocaleDelegate.activeDelegates.add(localeRef);
        if (!app.delegate.AppLocaleDelegate.frameworkSyncChecked) {
            app.delegate.AppLocaleDelegate.serialExecutor.execute(new androidx.activity.b_2(3, this));
        }
    }

    @Override
    protected void onDestroy() {
        app.delegate.AppLocaleDelegate.activeDelegates.remove(localeRef);
        super.onDestroy();
    }

    /** AppCompat's view factory: views of the activity's layouts are made by tag through the compat inflater. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view;
        switch (name) {
            case "TextView": view = viewInflater.createTextView(context, attrs); break;
            case "ImageView": view = viewInflater.createImageView(context, attrs); break;
            case "Button": view = viewInflater.createButton(context, attrs); break;
            case "CheckBox": view = viewInflater.createCheckBox(context, attrs); break;
            case "RadioButton": view = viewInflater.createRadioButton(context, attrs); break;
            default: view = viewInflater.createViewFromTag(context, name, attrs);
        }
        return view != null ? view : super.onCreateView(parent, name, context, attrs);
    }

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
