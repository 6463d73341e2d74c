/*
 * Keeps controller.g0 in step with the last load: B stores the received object as an i1.a_2, and A
 * resets g0 to null, which MainActions checks before calling b.
 */
package app.ui.actions;

import com.lanlabex.bmplayer.ui.fragments.MainController;

public final class InterstitialLoadCallback extends i1.b_2 {

    public final MainController controller;

    public InterstitialLoadCallback(MainController controller) {
        this.controller = controller;
    }

    @Override
    public final void A(X0.m_2 loadAdError) {
        controller.g0 = null;
    }

    @Override
    public final void B(Object obj) {
        i1.a_2 interstitialAd = (i1.a_2) obj;
        controller.g0 = interstitialAd;
    }
}
