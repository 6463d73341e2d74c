// Stand-in for the search song menu's callbacks: kind 0 shows a fragment, kind 1 shows a dialog.
package menus;

import androidx.fragment.app.q_2;

public final class MenuCallback implements app.callbacks.ValueCallback {
    public final app.consent.MultiModeHelper helper;
    public final int kind;

    public MenuCallback(app.consent.MultiModeHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        com.lanlabex.bmplayer.search.SearchPresenter presenter = (com.lanlabex.bmplayer.search.SearchPresenter) helper.extra;
        if (presenter.view == null) return;
        com.lanlabex.bmplayer.search.SearchFragment fragment = (com.lanlabex.bmplayer.search.SearchFragment) presenter.view;
        if (kind == 0) {
            ((com.lanlabex.bmplayer.ui.fragments.MainController) navigation.FragmentUtils.findRootFragment(fragment))
                    .pushFragment((q_2) value, value.getClass().getSimpleName(), null);
        } else {
            fragment.W().beginTransaction().add(0, (q_2) value, value.getClass().getSimpleName()).commit();
        }
    }
}
