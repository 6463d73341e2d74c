/*
 * Passes the stored activity to ComponentActivity.g as soon as a context becomes available. The
 * context argument itself goes unused.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import contextaware.OnContextAvailableListener;

public final class c_2 implements OnContextAvailableListener {
    public final ComponentActivity a;

    public c_2(FragmentActivity activity) {
        a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity.g(a);
    }
}
