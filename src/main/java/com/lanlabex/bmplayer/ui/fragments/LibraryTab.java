package com.lanlabex.bmplayer.ui.fragments;

import android.content.SharedPreferences;

/** A library tab: its page kind, title, and saved position / visibility (prefs "tab_<kind>_position", "tab_<kind>_visible"). */
public final class LibraryTab {
    public final int kind;
    public final int titleRes;
    public boolean visible;
    public int position;

    public LibraryTab(int kind, int titleRes, SharedPreferences prefs) {
        this.kind = kind;
        this.titleRes = titleRes;
        position = prefs.getInt("tab_" + kind + "_position", kind);
        visible = prefs.getBoolean("tab_" + kind + "_visible", true);
    }

    public void save(SharedPreferences.Editor editor, int position) {
        this.position = position;
        editor.putInt("tab_" + kind + "_position", position).putBoolean("tab_" + kind + "_visible", visible).apply();
    }
}
