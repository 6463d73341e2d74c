// Stand-in for the gms ads activity tracker: follows the resumed activity and keeps listeners.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class k6 implements Application.ActivityLifecycleCallbacks {
    public Activity j;
    public Application k;
    public boolean r;
    public long s;
    public final List<l6> listeners = new ArrayList<>();

    public void a(l6 listener) { listeners.add(listener); }

    public void b(di listener) { listeners.remove(listener); }

    public void c(Activity activity) { j = activity; }

    @Override public void onActivityCreated(Activity a, Bundle b) { c(a); }
    @Override public void onActivityStarted(Activity a) { c(a); }
    @Override public void onActivityResumed(Activity a) { c(a); }
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) { if (j == a) j = null; }
}
