package com.lanlabex.bmplayer.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import app.ui.helpers.BackHandlerHost;
import butterknife.Unbinder;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.drawer.DrawerFragment;
import com.lanlabex.bmplayer.ui.views.multisheet.CustomMultiSheetView;
import consent.ConsentInfo;
import navigation.BackHandler;

/** The main screen: the multi-sheet view with the library (and pushed pages) in its main container. */
public class MainController extends q_2 implements drawer.DrawerHost, BackHandler, navigation.SearchController {
    public static int o0;

    public CustomMultiSheetView multiSheetView;
    /** The multi-sheet event relay. */
    public final g3.b_2 j0 = new g3.b_2();
    /** Menu runs counted towards an interstitial. */
    public int f0;
    /** The last loaded interstitial, or null. */
    public i1.a_2 g0;
    public ConsentInfo h0;
    public Activity l0;
    public Context m0;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        m0 = context;
        l0 = (Activity) context;
        h0 = ConsentInfo.get(context);
        // The drawer helper locks the drawer through this controller while drawer callbacks are registered.
        app.consent.MultiModeHelper.getInstance().extra = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = new MainController_ViewBinding(this, view);
        j0.listeners.add(multiSheetView::onEvent);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentManager children = getChildFragmentManager();
        if (children.findFragmentById(R.id.mainContainer) == null) {
            children.beginTransaction().add(R.id.mainContainer, new LibraryController(), "LibraryController").commit();
        }
        FragmentManager activityFragments = W();
        if (activityFragments.findFragmentById(R.id.drawer_container) == null) {
            activityFragments.beginTransaction().add(R.id.drawer_container, new DrawerFragment(), "DrawerFragment").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BackHandlerHost) getActivity()).addBackHandler(this);
    }

    @Override
    public void onPause() {
        ((BackHandlerHost) getActivity()).removeBackHandler(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        j0.listeners.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    /** Back first collapses an expanded sheet, then pops a pushed page. */
    @Override
    public boolean handleBack() {
        if (multiSheetView.consumeBackPress()) return true;
        return getChildFragmentManager().popBackStackImmediate();
    }

    /** Pushes a page over the library (kept on the back stack). */
    public void c1(q_2 fragment, String tag, Object sharedElements) {
        getChildFragmentManager().beginTransaction().replace(R.id.mainContainer, fragment, tag).addToBackStack(tag).commit();
    }

    public void pushFragment(q_2 fragment, String tag, Object sharedElements) { c1(fragment, tag, sharedElements); }

    /** Collapses the player sheets before a page is pushed. */
    public void prepareForNavigation() { multiSheetView.goToSheet(0); }

    public Activity getHostActivity() { return getActivity(); }

    /** Search opened: the player sheets collapse out of its way. */
    public void onSearchExpanded() { multiSheetView.goToSheet(0); }

    /** No drawer callbacks remain: the drawer may be swiped again. */
    public void onDrawerCallbacksEmpty() { ((MainActivity) getActivity()).drawerLayout.setDrawerLockMode(0); }
}
