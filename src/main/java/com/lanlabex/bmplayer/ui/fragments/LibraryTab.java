/*
 * Models one library page as a tab that can be reordered and hidden, with its position and
 * visibility kept in shared preferences under keys built from the page kind. The static dialog
 * builds one tab per page title and reads each tab's saved state. It sorts the tabs by saved
 * position and hands the list to one shared adapter shown in a RecyclerView. Each row binds a
 * check box to its tab's visible flag and an up control that swaps the tab with the row above.
 * Because rows edit the adapter's list in place, the OK callback, given that adapter, sees the
 * order the user left.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import app.ui.CallbackHub;
import app.ui.ItemAdapter;
import com.lanlabex.bmplayer.R;
import dialogs.AppDialog;
import dialogs.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A library tab: its page kind, title, and saved position / visibility (prefs "tab_<kind>_position", "tab_<kind>_visible"). */
public final class LibraryTab implements items.ItemViewType {
    /**
     * The kind is both the index into LibraryController.PAGE_TITLES and the default position, so
     * with nothing saved the tabs follow the title array's order.
     */
    public final int kind;
    public final int titleRes;
    public boolean visible;
    public int position;
    /** The tab order dialog's list, when the tab is a row of it. */
    public ItemAdapter adapter;

    public LibraryTab(int kind, int titleRes, SharedPreferences prefs) {
        this.kind = kind;
        this.titleRes = titleRes;
        // With no saved key the position falls back to the kind: kind 3 starts at position 3.
        position = prefs.getInt("tab_" + kind + "_position", kind);
        visible = prefs.getBoolean("tab_" + kind + "_visible", true);
    }

    /**
     * The visible flag is written as the field holds it (the row's check box keeps it current);
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public void save(SharedPreferences.Editor editor, int position) {
        this.position = position;
        editor.putInt("tab_" + kind + "_position", position).putBoolean("tab_" + kind + "_visible", visible).apply();
    }

    /** The tab order dialog: every tab in its saved order; OK saves order and visibility and announces "tabs_changed" (CallbackHub kind 2). */
    public static AppDialog dialog(u_2 activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        ItemAdapter adapter = new ItemAdapter();
        List<LibraryTab> tabs = new ArrayList<>();
        for (int kind = 0; kind < LibraryController.PAGE_TITLES.length; kind++) {
            LibraryTab tab = new LibraryTab(kind, LibraryController.PAGE_TITLES[kind], prefs);
            tab.adapter = adapter;
            tabs.add(tab);
        }
        // Ascending by saved position; Collections.sort is stable, so two tabs saved at the same
        // position keep their kind order.
        Collections.sort(tabs, (a, b) -> a.position - b.position);
        adapter.items = tabs;
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        DialogBuilder builder = new DialogBuilder(activity).title(R.string.pref_tab_order).customView(list)
                .positiveText(R.string.ok).negativeText(R.string.cancel);
        // The callback is handed the adapter itself, so it reads the rows in their edited order
        // and with their edited flags.
        builder.onPositive = new CallbackHub(prefs, adapter, activity);
        return new AppDialog(builder);
    }

    /** A row: a check box (shown or not) and an arrow that moves the tab up one place. */
    public int getViewType() { return 5005; }

    public void bind(y0_2 holder) {
        LinearLayout row = (LinearLayout) holder.itemView;
        CheckBox box = (CheckBox) row.getChildAt(0);
        // A recycled row still holds the previous tab's listener, and setChecked below would fire
        // it and overwrite that other tab's visible flag.
        box.setOnCheckedChangeListener(null);
        box.setText(titleRes);
        box.setChecked(visible);
        box.setOnCheckedChangeListener((b, on) -> visible = on);
        row.getChildAt(1).setOnClickListener(v -> {
            // The index is looked up at click time because earlier swaps move rows; indexOf
            // matches this very object, and index 0 (already on top) or -1 does nothing.
            int i = adapter.items.indexOf(this);
            if (i > 0) {
                Collections.swap(adapter.items, i, i - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        // Width 0 with weight 1 gives the check box all the width the arrow leaves; -2 is
        // WRAP_CONTENT height.
        row.addView(new CheckBox(context), new LinearLayout.LayoutParams(0, -2, 1));
        TextView up = new TextView(context);
        up.setText("\u25B2");
        up.setPadding(32, 16, 32, 16);
        row.addView(up);
        return new y0_2(row);
    }
}
