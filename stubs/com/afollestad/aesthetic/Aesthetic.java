// Stand-in for the Aesthetic theming library: theme settings kept in prefs, isDark / colorPrimary as streams.
package com.afollestad.aesthetic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import rx.Subject;

public final class Aesthetic {
    private static Aesthetic instance;

    final SharedPreferences prefs;
    final Context context;
    private final SharedPreferences.Editor editor;
    private final Subject dark = new Subject(true);
    private final Subject primary = new Subject(true);
    private java.lang.ref.WeakReference<Activity> activity;

    private Aesthetic(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("[aesthetic-prefs]", 0);
        editor = prefs.edit();
        dark.onNext(prefs.getBoolean("is_dark", false));
        primary.onNext(prefs.getInt("primary_color", 0xff3f51b5));
    }

    public static Aesthetic get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new Aesthetic(context);
        if (context instanceof Activity) instance.activity = new java.lang.ref.WeakReference<>((Activity) context);
        return instance;
    }

    /** True until a theme has been applied once. */
    public static boolean isFirstTime(Context context) {
        return get(context).prefs.getBoolean("first_time", true);
    }

    public Aesthetic activityTheme(int theme) { editor.putInt("activity_theme", theme); return this; }

    public Aesthetic isDark(boolean isDark) { editor.putBoolean("is_dark", isDark); return this; }

    public Aesthetic colorPrimaryRes(int res) { editor.putInt("primary_color", context.getColor(res)); return this; }

    public Aesthetic colorAccentRes(int res) { editor.putInt("accent_color", context.getColor(res)); return this; }

    /** The status bar follows the primary colour (a darker shade of it). */
    public Aesthetic colorStatusBarAuto() { editor.remove("status_bar_color"); return this; }

    /** Stores the settings; a changed theme recreates the activity in it (the first run sets it while the activity is created). */
    public void apply() {
        int old = activityTheme();
        boolean first = prefs.getBoolean("first_time", true);
        editor.putBoolean("first_time", false).commit();
        Activity a = activity == null ? null : activity.get();
        if (a != null && activityTheme() != 0) {
            if (!first && old != activityTheme()) a.recreate();
            else a.setTheme(activityTheme());
        }
        dark.onNext(prefs.getBoolean("is_dark", false));
        primary.onNext(prefs.getInt("primary_color", 0xff3f51b5));
    }

    public Subject isDark() { return dark; }

    public Subject colorPrimary() { return primary; }

    int activityTheme() { return prefs.getInt("activity_theme", 0); }
}
