/*
 * One Equalizer is created lazily, kept in a static field and shared by every instance of the
 * screen. It is bound to the player's audio session when first needed. On each view creation, the
 * saved on/off state and band levels are read from the default preferences and applied to that
 * equalizer. The screen then builds a switch and, for each band, a label and a seek bar. A user
 * change goes both to the equalizer and to the preferences, so the next screen starts from it.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.actions.ServiceBinder;

import com.lanlabex.bmplayer.R;

/**
 * The equalizer screen: an on/off switch and one slider per band, kept in the default preferences
 * and applied to the player's audio session.
 */
public class EqualizerFragment extends q_2 {
    static Equalizer equalizer;

    static Equalizer equalizer() {
        if (equalizer == null) {
            // Falls back to session 0 when no music binder is set. The session is read only on
            // this first call, and the cached equalizer is returned from then on.
            int session = ServiceBinder.musicBinder != null ? ServiceBinder.musicBinder.service.player.getAudioSessionId() : 0;
            equalizer = new Equalizer(0, session);
        }
        return equalizer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Equalizer eq = equalizer();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.equalizer_title);
        root.addView(title);
        Switch enabled = new Switch(context);
        enabled.setText(R.string.equalizer_enable);
        enabled.setChecked(prefs.getBoolean("equalizer_enabled", false));
        // Applies the saved state as soon as the screen opens, not only when the switch is
        // toggled.
        eq.setEnabled(enabled.isChecked());
        enabled.setOnCheckedChangeListener((button, on) -> {
            prefs.edit().putBoolean("equalizer_enabled", on).apply();
            eq.setEnabled(on);
        });
        root.addView(enabled);
        // The band level range is in millibels. Progress is the level shifted by min, so the bar
        // runs from 0 to max - min. For a range of -1500..1500, the bar max is 3000 and a saved
        // level of 0 becomes progress 1500.
        short min = eq.getBandLevelRange()[0];
        short max = eq.getBandLevelRange()[1];
        for (short i = 0; i < eq.getNumberOfBands(); i++) {
            short band = i;
            TextView label = new TextView(context);
            // The center frequency is in milliHertz, so dividing by 1000 gives Hz: 60000 becomes
            // "60 Hz".
            label.setText(eq.getCenterFreq(band) / 1000 + " Hz");
            root.addView(label);
            // A band never saved defaults to level 0 and is pushed to the equalizer right away.
            short level = (short) prefs.getInt("equalizer_band_" + band, 0);
            eq.setBandLevel(band, level);
            SeekBar bar = new SeekBar(context);
            bar.setMax(max - min);
            // Set before the listener is attached, so this initial progress does not write back to
            // the preferences.
            bar.setProgress(level - min);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps progress back to a level by adding min. This runs for every progress
                    // change, whether or not it comes from the user.
                    eq.setBandLevel(band, (short) (progress + min));
                    prefs.edit().putInt("equalizer_band_" + band, progress + min).apply();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bar);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        return scroll;
    }
}
