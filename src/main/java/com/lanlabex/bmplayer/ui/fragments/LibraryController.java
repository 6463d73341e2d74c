package com.lanlabex.bmplayer.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.q_2;
import androidx.viewpager.widget.ViewPager;

import app.dispatch.ActionDispatcher;
import broadcast.LocalBroadcaster;
import butterknife.Unbinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.views.ContextualToolbar;
import consent.ConsentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The library: toolbar, tabs and the pager of library pages. */
public class LibraryController extends q_2 {
    public static int q0;
    /** The pages' titles by page kind (LibraryPage 0 songs, 1 albums, 2 artists, 3 genres). */
    public static final int[] PAGE_TITLES = {R.string.library_songs, R.string.library_albums, R.string.library_artists, R.string.library_genres};

    public TabLayout slidingTabLayout;
    public ViewPager pager;
    public Toolbar toolbar;
    public ContextualToolbar contextualToolbar;
    public AppBarLayout appBarLayout;
    public ConsentInfo consentInfo;
    public Context appContext;
    public FrameLayout adContainer;
    private Unbinder unbinder;
    /** The shown page, kept while the view is gone (a detail page over the library) and shown again. */
    private int page;
    /** The toolbar's drawer toggle; its arrow follows the drawer's slide. */
    public app.ui.helpers.DrawerToggleHelper drawerToggle;
    /** Rebuilds the pages when the tab order is saved ("tabs_changed"). */
    private final BroadcastReceiver tabsChanged = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) { setupPages(); }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
        consentInfo = ConsentInfo.get(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        unbinder = new LibraryController_ViewBinding(this, view);
        toolbar.setTitle(R.string.library_title);
        // The search action opens the search page over the library.
        toolbar.getMenu().add(R.string.search_hint).setOnMenuItemClickListener(item -> {
            ((MainController) W().parent).c1(new com.lanlabex.bmplayer.search.SearchFragment(), "SearchFragment", null);
            return true;
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupPages();
        LocalBroadcaster.getInstance(appContext).registerReceiver(tabsChanged, new IntentFilter("tabs_changed"));
        // Ads start from the answer to the consent-info update (initAdsAndBanner).
        consentInfo.requestConsentInfoUpdate(getActivity(), new params.RequestParameters(), new ActionDispatcher(this, 0, view),
                error -> android.util.Log.w("LibraryController", "Consent info update failed", error));
        com.lanlabex.bmplayer.ui.activities.MainActivity host = (com.lanlabex.bmplayer.ui.activities.MainActivity) getActivity();
        drawerToggle = new app.ui.helpers.DrawerToggleHelper(host, host.drawerLayout, toolbar);
        toolbar.setNavigationIcon(drawerToggle.arrowDrawable);
        host.drawerLayout.addDrawerListener(drawerToggle);
    }

    /** The visible tabs in their saved order, one page each. */
    void setupPages() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        List<LibraryTab> tabs = new ArrayList<>();
        for (int kind = 0; kind < PAGE_TITLES.length; kind++) {
            LibraryTab tab = new LibraryTab(kind, PAGE_TITLES[kind], prefs);
            if (tab.visible) tabs.add(tab);
        }
        Collections.sort(tabs, (a, b) -> a.position - b.position);
        pager.setAdapter(new ViewPager.Adapter(getChildFragmentManager()) {
            public int getCount() { return tabs.size(); }

            public q_2 getItem(int position) { return LibraryPage.newInstance(tabs.get(position).kind); }

            public CharSequence getPageTitle(int position) { return appContext.getText(tabs.get(position).titleRes); }
        });
        slidingTabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(page);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcaster.getInstance(appContext).unregisterReceiver(tabsChanged);
        ((com.lanlabex.bmplayer.ui.activities.MainActivity) getActivity()).drawerLayout.removeDrawerListener(drawerToggle);
        page = pager.getCurrentItem();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * While rows of the page are selected, the contextual toolbar shows their count and the selection's menu: songs
     * through ActionConsumer (play, shuffle, add to queue, delete), albums and artists through MenuItemClickHandler
     * (modes 1 and 0: play next, add to queue, delete). A handled item ends the selection.
     */
    public void showSelection(LibraryPage page) {
        List selected = page.selected;
        contextualToolbar.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        contextualToolbar.setTitle(String.valueOf(selected.size()));
        contextualToolbar.getMenu().clear();
        contextualToolbar.inflateMenu(page.kind() == 0 ? R.menu.menu_selection_songs : R.menu.menu_selection);
        app.callbacks.ValueCallback show = dialog -> ((app.view.DeleteDialog) dialog).show(((com.lanlabex.bmplayer.ui.activities.MainActivity) getActivity()).getSupportFragmentManager());
        androidx.appcompat.widget.R1_2 menu = page.kind() != 0 ? new app.actions.MenuItemClickHandler(() -> new ArrayList(selected), getActivity(), null, show, page.kind() == 1 ? 1 : 0) : item -> {
            int id = item.getItemId();
            new app.actions.ActionConsumer(id == R.id.delete ? show : new app.actions.ToastConsumer(null, appContext, 1),
                    id == R.id.play ? 4 : id == R.id.shuffle_all ? 2 : id == R.id.add_to_queue ? 3 : 0).accept(new ArrayList(selected));
            return true;
        };
        contextualToolbar.setOnMenuItemClickListener(item -> {
            if (!menu.onMenuItemClick(item)) return false;
            page.toggle(null);
            return true;
        });
    }

    /** The consent form is never loaded by the consent stand-in, so there is nothing to show. */
    public void showConsentForm() {
        Object form = consentInfo.formHolder.formRef.get();
        if (form != null) ((android.app.Dialog) form).show();
    }
}
