// Stand-in for androidx Fragment (obfuscated q_2): lifecycle driven by FragmentManager, view inflated into its container.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 {
    /** State: -1 initializing, 1 created, 5 started, 7 resumed. */
    public int j = -1;
    public Bundle p;
    public FragmentManager manager;
    public FragmentManager childManager;
    public View view;
    public int containerId;
    public String tag;

    public void S0(Bundle args) { p = args; }

    public final Bundle getArguments() { return p; }

    /** getContext. */
    public final Context X() { return manager == null ? null : manager.activity; }

    public final Activity getActivity() { return manager == null ? null : manager.activity; }

    /** getParentFragmentManager. */
    public final FragmentManager W() { return manager; }

    /** getResources. */
    public final Resources d0() { return manager.activity.getResources(); }

    public final View getView() { return view; }

    public final FragmentManager getChildFragmentManager() {
        // Before attachment this also throws NullPointerException, where Fragment throws
        // IllegalStateException.
        if (childManager == null) childManager = new FragmentManager(manager.activity, this);
        return childManager;
    }

    public void onAttach(Context context) {}
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {}
}
