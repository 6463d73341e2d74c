// Stand-in for androidx OnBackPressedDispatcher: newest enabled callback handles back, else the activity's default.
package androidx.activity;

import java.util.ArrayList;

public final class o_2 {
    public final ComponentActivity activity;
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public o_2(ComponentActivity activity) { this.activity = activity; }

    public abstract static class Callback {
        public boolean enabled = true;
        public abstract void handleOnBackPressed();
    }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public void removeCallback(Callback callback) { callbacks.remove(callback); }

    /** onBackPressed. */
    public void b() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        activity.superOnBackPressed();
    }
}
