/*
 * Builds a settings screen in code by walking a preference XML resource. Each start tag becomes
 * either a check box bound to the default shared preferences or a text row with title and summary.
 * The rows stack in a vertical list inside a ScrollView. Tapping a keyed text row calls open,
 * which shows the dialog matching the key, and attr resolves both literal and resource-referenced
 * attribute values.
 */
package com.lanlabex.bmplayer.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import com.lanlabex.bmplayer.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A settings screen built from the preference XML in its arguments ("preference_resource",
 * "title"): check boxes and switches are bound to the default preferences by key; any other entry
 * with a title (categories too) shows its title and summary.
 */
public class SettingsParentFragment extends q_2 {
    /**
     * The Android attribute namespace, under which title, summary, key and defaultValue are looked
     * up.
     */
    static final String NS = "http://schemas.android.com/apk/res/android";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(context);
        header.setText(getArguments().getInt("title"));
        list.addView(header);
        // Try-with-resources closes the parser once the walk ends or fails.
        try (XmlResourceParser parser = context.getResources().getXml(getArguments().getInt("preference_resource"))) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // End tags, text and other events carry no entry, so only start tags are handled.
                if (event != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                String title = attr(context, parser, "title");
                String summary = attr(context, parser, "summary");
                String key = parser.getAttributeValue(NS, "key");
                // endsWith matches CheckBoxPreference under any package prefix, and contains also
                // catches names such as SwitchPreferenceCompat.
                if (tag.endsWith("CheckBoxPreference") || tag.contains("SwitchPreference")) {
                    CheckBox box = new CheckBox(context);
                    box.setText(title);
                    // The stored value wins. The XML defaultValue applies only until the key is
                    // first written, and false is used when that attribute is missing.
                    box.setChecked(prefs.getBoolean(key, parser.getAttributeBooleanValue(NS, "defaultValue", false)));
                    box.setOnCheckedChangeListener((button, on) -> {
                        prefs.edit().putBoolean(key, on).apply();
                        // A changed artwork source drops the loaded images (off the main thread), so they load in the new order.
                        if (key.matches(".*(artwork|embedded)")) schedulers.Schedulers.io.execute(new app.ui.actions.ActionDispatcher(0)::run);
                    });
                    list.addView(box);
                } else if (title != null) {
                    TextView row = new TextView(context);
                    row.setText(summary == null ? title : title + "\n" + summary);
                    // Only keyed rows respond to taps, and open does nothing for keys it has no
                    // case for.
                    if (key != null) row.setOnClickListener(v -> open(key));
                    list.addView(row);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A malformed resource fails the view creation instead of showing a partial list.
            throw new IllegalStateException(e);
        }
        ScrollView scroll = new ScrollView(context);
        // A ScrollView takes a single child, so the rows go into list first.
        scroll.addView(list);
        return scroll;
    }

    /** A keyed row opens its dialog: included / excluded folders, library tab order, light or dark theme. */
    void open(String key) {
        // The dialogs are built on the hosting activity.
        androidx.fragment.app.u_2 activity = (androidx.fragment.app.u_2) getActivity();
        switch (key) {
            case "pref_include_folders": app.util2.UiHelpers.createInclExclDialog(0, activity).show(); break;
            case "pref_exclude_folders": app.util2.UiHelpers.createInclExclDialog(1, activity).show(); break;
            case "pref_tab_order": com.lanlabex.bmplayer.ui.fragments.LibraryTab.dialog(activity).show(); break;
            case "pref_theme":
                // Light is listed first and dark second.
                CharSequence[] modes = {activity.getText(R.string.theme_light), activity.getText(R.string.theme_dark)};
                new dialogs.AppDialog(new dialogs.DialogBuilder(activity).title(R.string.pref_theme)
                        .items(modes, new app.dispatch.ActionDispatcher(null, 0, activity)::applyThemeForMode)).show();
                break;
        }
    }

    static String attr(Context context, XmlResourceParser parser, String name) {
        // For example, a title written as a string reference gives a non-zero id, which becomes
        // the string. A literal title gives 0, so the raw value is returned, and a missing
        // attribute gives null.
        int res = parser.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getString(res) : parser.getAttributeValue(NS, name);
    }
}
