package com.lanlabex.bmplayer;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class W2GProbeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void settle() throws Exception { for (int i = 0; i < 10; i++) { Thread.sleep(50); Host.run(100); } }

    @Test
    public void probe() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(new File(dir, "a"), "one", 60, "Sunrise", "Alice", "Morning", "Rock", 2001, 2);
        Host.song(new File(dir, "a"), "two", 60, "Another Day", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(new File(dir, "b"), "three", 60, "Moonlight", "Bob", "Night", "Jazz", 2002, 1);
        Host.song(new File(dir, "b"), "four", 60, "Blue", "Bob", "Night", "Rock", 2002, 2);
        Host.song(new File(dir, "x"), "five", 60, "Hidden", "Carol", "Secret", "Pop", 2003, 1);
        Host.device(dir);
        MusicService service = Host.service();
        ContentValues v = new ContentValues(); v.put("path", new File(dir, "x").getPath()); v.put("type", 1);
        com.google.android.gms.internal.ads.pl.e().d().helper.getWritableDatabase().insert("inclexcl", null, v);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainController mc = (MainController) a.getSupportFragmentManager().findFragmentById(2131296622);
        LibraryController lc = (LibraryController) mc.getChildFragmentManager().findFragmentByTag("LibraryController");
        for (int t = 0; t < 4; t++) {
            try {
                lc.slidingTabLayout.getChildAt(t).performClick(); settle();
                System.out.println("PROBE tab " + t + ": " + texts(lc.pager));
            } catch (Throwable e) { e.printStackTrace(System.out); }
        }
        try {
            lc.slidingTabLayout.getChildAt(0).performClick(); settle();
            RecyclerView rv = find(lc.pager);
            rv.getChildAt(1).performClick(); settle();
            System.out.println("PROBE play: " + service.currentSong.title + " playing=" + service.isPlaying() + " q=" + service.getPlayQueue().size());
        } catch (Throwable e) { e.printStackTrace(System.out); }
        try {
            lc.slidingTabLayout.getChildAt(3).performClick(); settle();
            RecyclerView rv = find(lc.pager);
            rv.getChildAt(1).performClick(); settle();
            System.out.println("PROBE genre page: " + texts(mc.getView()));
            com.lanlabex.bmplayer.ui.detail.BaseDetailFragment gf = (com.lanlabex.bmplayer.ui.detail.BaseDetailFragment) mc.getChildFragmentManager().findFragmentByTag("GenreDetailFragment");
            System.out.println("PROBE gf " + gf + " items=" + (gf == null ? -1 : gf.adapter.items.size()) + " rv children=" + (gf == null ? -1 : gf.recyclerView.getChildCount()) + " h=" + (gf == null ? -1 : gf.recyclerView.getHeight()) + " shown=" + (gf == null ? false : gf.recyclerView.isShown()));
            settle(); settle();
            System.out.println("PROBE gf2 items=" + (gf == null ? -1 : gf.adapter.items.size()) + " rv children=" + (gf == null ? -1 : gf.recyclerView.getChildCount()) + " h=" + (gf == null ? -1 : gf.recyclerView.getHeight()));
            android.widget.Button sort = findButton(mc.getView(), "Sort");
            sort.performClick(); settle();
            android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("PROBE dialog " + d);
            org.robolectric.Shadows.shadowOf(d).clickOnItem(1); settle();
            System.out.println("PROBE genre page sorted: " + texts(mc.getView()));
            a.onBackPressed(); settle();
            System.out.println("PROBE after back: " + texts(mc.getView()));
            lc = (LibraryController) mc.getChildFragmentManager().findFragmentByTag("LibraryController");
            lc.slidingTabLayout.getChildAt(3).performClick(); settle();
            rv = find(lc.pager);
            rv.getChildAt(1).performClick(); settle();
            System.out.println("PROBE genre page again: " + texts(mc.getView()));
            System.out.println("PROBE play next btn " + findButton(mc.getView(), "Play next"));
            findButton(mc.getView(), "Play next").performClick(); settle();
            a.onBackPressed(); settle();
            System.out.println("PROBE toast: " + ShadowToast.getTextOfLatestToast() + " q=" + service.getPlayQueue().size());
            new app.delegate.DispatchRunnable(mc, 3, new model.Genre(99, "Pop")).run(); settle();
            System.out.println("PROBE empty genre: " + texts(mc.getView()));
            a.onBackPressed(); settle();
        } catch (Throwable e) { e.printStackTrace(System.out); }
        for (int t = 1; t < 3; t++) {
            try {
                LibraryController l = (LibraryController) mc.getChildFragmentManager().findFragmentByTag("LibraryController");
                l.slidingTabLayout.getChildAt(t).performClick(); settle();
                RecyclerView rv = find(l.pager);
                rv.getChildAt(0).performClick(); settle();
                System.out.println("PROBE page " + t + ": " + texts(mc.getView()));
                a.onBackPressed(); settle();
            } catch (Throwable e) { e.printStackTrace(System.out); }
        }
    }

    static RecyclerView find(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { RecyclerView r = find(((ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }

    static android.widget.Button findButton(View v, String text) {
        if (v instanceof android.widget.Button && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(text)) return (android.widget.Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { android.widget.Button r = findButton(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }

    static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }
}
