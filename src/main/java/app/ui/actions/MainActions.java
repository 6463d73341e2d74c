/*
 * Runs one of several controller actions chosen by kind. Kinds 0, 3 and 5 push the same g3.a_2(1,
 * 1) event into the a consumer of controller.j0. Kind 1 opens an EqualizerFragment, while kind 4
 * and the default open a SettingsParentFragment for the settings or support preference screen.
 * Kind 2 counts qualifying runs, starts an i1.a_2 load on every third one, and passes
 * controller.l0 to any object already held in g0.
 */
package app.ui.actions;

import android.os.Bundle;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.fragments.EqualizerFragment;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import com.lanlabex.bmplayer.ui.settings.SettingsParentFragment;

import java.util.Objects;

public final class MainActions implements Runnable {

    public final MainController controller;
    public final int kind;

    public MainActions(MainController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int k = kind;
        MainController controller = this.controller;
        switch (k) {
            case 0: {
                g3.b_2 bus = controller.j0;
                g3.a_2 event = new g3.a_2(1, 1);
                bus.a.accept(event);
                return;
            }
            case 1: {
                Objects.requireNonNull(controller);
                Bundle bundle = new Bundle();
                EqualizerFragment fragment = new EqualizerFragment();
                fragment.S0(bundle);
                controller.c1(fragment, "EqualizerFragment", null);
                return;
            }
            case 2:
                // Counting happens only while h0.a() returns 3 or 1; any other value skips both
                // the count and the b call.
                if (controller.h0.a() == 3 || controller.h0.a() == 1) {
                    controller.f0++;
                    // f0 resets when it reaches 3. Runs one and two only count, and the third
                    // starts a load and sets f0 back to 0.
                    if (controller.f0 == 3) {
                        controller.f0 = 0;
                        X0.f_2 builder = new X0.f_2();
                        X0.g_2 request = new X0.g_2(builder);
                        String unitID = "YOUR_AD_UNIT_ID";
                        // The load result reaches controller.g0 only through
                        // InterstitialLoadCallback, so the g0 read below may still hold an earlier
                        // object or null.
                        i1.a_2.a(controller.m0, unitID, request, new InterstitialLoadCallback(controller));
                    }
                    // b is called on whatever g0 holds on every counted run, not only right after
                    // a fresh load.
                    i1.a_2 ad = controller.g0;
                    if (ad != null) {
                        ad.b(controller.l0);
                    }
                }
                break;
            case 3: {
                g3.b_2 bus = controller.j0;
                g3.a_2 event = new g3.a_2(1, 1);
                bus.a.accept(event);
                return;
            }
            case 4: {
                Objects.requireNonNull(controller);
                Bundle bundle = new Bundle();
                // The preference_resource and title keys choose the XML screen and title string;
                // kind 4 and the default differ only in these values and the tag passed to c1.
                bundle.putInt("preference_resource", R.xml.preferences_settings);
                bundle.putInt("title", R.string.settings_title);
                SettingsParentFragment settingsParentFragment = new SettingsParentFragment();
                settingsParentFragment.S0(bundle);
                controller.c1(settingsParentFragment, "Settings Fragment", null);
                return;
            }
            case 5: {
                g3.b_2 bus = controller.j0;
                g3.a_2 event = new g3.a_2(1, 1);
                bus.a.accept(event);
                return;
            }
            default: {
                Objects.requireNonNull(controller);
                Bundle bundle = new Bundle();
                bundle.putInt("preference_resource", R.xml.preferences_support);
                bundle.putInt("title", R.string.support_title);
                SettingsParentFragment settingsParentFragment = new SettingsParentFragment();
                settingsParentFragment.S0(bundle);
                controller.c1(settingsParentFragment, "Support Fragment", null);
            }
        }
    }
}
