// Stand-in for androidx ComponentActivity: context-available listeners, back dispatch, menu invalidation.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;

public class ComponentActivity extends Activity {
    public final ArrayList<contextaware.OnContextAvailableListener> contextListeners = new ArrayList<>();
    public final o_2 onBackPressedDispatcher = new o_2(this);
    public final j_2 fullyDrawnReporter = new j_2(this);
    public boolean contextAvailable;

    public void addOnContextAvailableListener(contextaware.OnContextAvailableListener listener) {
        if (contextAvailable) listener.onContextAvailable(this);
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextAvailable = true;
        for (contextaware.OnContextAvailableListener l : new ArrayList<>(contextListeners)) l.onContextAvailable(this);
        super.onCreate(savedInstanceState);
    }

    /** Called by the context-available listener of FragmentActivity: the host is ready. */
    public static void g(ComponentActivity activity) {
        activity.contextAvailable = true;
    }

    public o_2 getOnBackPressedDispatcher() { return onBackPressedDispatcher; }

    @Override
    public void onBackPressed() { onBackPressedDispatcher.b(); }

    /** The dispatcher's fallback when no callback is enabled. */
    public void superOnBackPressed() { super.onBackPressed(); }

    public void invalidateMenu() { invalidateOptionsMenu(); }
}
