package com.lanlabex.bmplayer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Drives the app as a user: starts it on a music folder, reads the screen, taps rows and buttons. */
public final class Screens {
    private Screens() {
    }

    /** Two folders, a (Sunrise Song, Alice, Rock) and b (Moonlight, Bob, Jazz); the app started on them. */
    static ActivityController<MainActivity> start(File dir, int seconds) throws Exception {
        Host.song(new File(dir, "a"), "a", seconds, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(new File(dir, "b"), "b", seconds, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        Host.service();
        app.consent.MultiModeHelper.instance = null;
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        model.LibraryTest.until(() -> find(app.get().getWindow().getDecorView(), "Moonlight") != null);
        return app;
    }

    /** Lets background loads finish and the main looper run their results. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            Host.run(50);
        }
    }

    static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row showing the text: a list item of a dialog, else the nearest clickable view. */
    static void tap(View root, String text) throws InterruptedException {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof ListView) {
                ListView list = (ListView) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, position);
                settle();
                return;
            }
        }
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    static void button(int which) throws InterruptedException {
        dialog().getButton(which).performClick();
        settle();
    }

    /** Opens a drawer row (Sleep timer, Equalizer, Settings, Support, Library). */
    static void drawer(MainActivity activity, String row) throws InterruptedException {
        tap(activity.findViewById(com.lanlabex.bmplayer.R.id.drawer_container), row);
    }
}
