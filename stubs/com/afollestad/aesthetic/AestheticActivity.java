// Stand-in for Aesthetic's AestheticActivity: applies the stored theme and hosts the fragment manager.
package com.afollestad.aesthetic;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AestheticActivity extends androidx.fragment.app.u_2 {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(this, null);
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = Aesthetic.get(this).activityTheme();
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
    }

    /** The activity's fragments are kept across a recreate (theme change) and attached again once its views exist. */
    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putParcelableArrayList("bmp:fragments", getSupportFragmentManager().saveState());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fragments come back only here, after the subclass's onCreate has run; androidx
        // FragmentActivity restores them during onCreate.
        if (savedInstanceState != null) getSupportFragmentManager().restoreState(savedInstanceState.getParcelableArrayList("bmp:fragments"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchState(7);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().dispatchState(5);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
