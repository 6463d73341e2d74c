package com.lanlabex.bmplayer.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import app.ui.helpers.BackHandlerHost;
import butterknife.Unbinder;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.drawer.DrawerFragment;
import com.lanlabex.bmplayer.ui.views.UpNextView;
import com.lanlabex.bmplayer.ui.views.multisheet.CustomMultiSheetView;
import consent.ConsentInfo;
import navigation.BackHandler;

/** The main screen: the multi-sheet view with the library (and pushed pages) in its main container. */
public class MainController extends q_2 implements drawer.DrawerHost, drawer.DrawerCallback, BackHandler, navigation.SearchController {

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
        // A new main screen shows no page yet: callbacks of a previous (recreated) one no longer hold the drawer.
        ((java.util.List) app.consent.MultiModeHelper.getInstance().payload).clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = new MainController_ViewBinding(this, view);
        j0.listeners.add(multiSheetView::onEvent);
        sheet(view.findViewById(R.id.sheet1Container), 1, new FrameLayout(inflater.getContext()), MINI_PLAYER, PLAYER);
        sheet(view.findViewById(R.id.sheet2Container), 2, new UpNextView(inflater.getContext()), 0, QUEUE);
        return view;
    }

    /** Container ids of the sheets' parts (the mini player, the player, the queue). */
    static final int MINI_PLAYER = View.generateViewId(), PLAYER = View.generateViewId(), QUEUE = View.generateViewId();

    /** Fills sheet n: its peek strip on top (a tap opens or closes the sheet) and the container of its screen below. */
    void sheet(ViewGroup sheet, int n, View peek, int peekId, int contentId) {
        LinearLayout column = new LinearLayout(sheet.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFF262626);
        if (peekId != 0) peek.setId(peekId);
        peek.setOnClickListener(v -> multiSheetView.goToSheet(multiSheetView.currentSheet >= n ? n - 1 : n));
        column.addView(peek, new LinearLayout.LayoutParams(-1, multiSheetView.peekHeight));
        FrameLayout content = new FrameLayout(sheet.getContext());
        content.setId(contentId);
        column.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        sheet.addView(column);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentManager children = getChildFragmentManager();
        if (children.findFragmentById(R.id.mainContainer) == null) {
            children.beginTransaction().add(R.id.mainContainer, new LibraryController(), "LibraryController").commit();
        }
        if (children.findFragmentByTag("PlayerFragment") == null) {
            children.beginTransaction().add(MINI_PLAYER, new MiniPlayerFragment(), "MiniPlayerFragment")
                    .add(PLAYER, new PlayerFragment(), "PlayerFragment").add(QUEUE, new QueueFragment(), "QueueFragment").commit();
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
        if (!getChildFragmentManager().popBackStackImmediate()) return false;
        // Back on the library: the drawer may open again.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) app.consent.MultiModeHelper.getInstance().unregisterCallback(this);
        return true;
    }

    /** Pushes a page over the library (kept on the back stack); the drawer stays locked while a page is shown. */
    public void c1(q_2 fragment, String tag, Object sharedElements) {
        getChildFragmentManager().beginTransaction().replace(R.id.mainContainer, fragment, tag).addToBackStack(tag).commit();
        app.consent.MultiModeHelper.getInstance().registerCallback(this);
    }

    /** A page opened from the library, search or a song menu; each counts towards an interstitial (MainActions kind 2). */
    public void pushFragment(q_2 fragment, String tag, Object sharedElements) {
        c1(fragment, tag, sharedElements);
        new app.ui.actions.MainActions(this, 2).run();
    }

    /** Collapses the player sheets before a page is pushed. */
    public void prepareForNavigation() { multiSheetView.goToSheet(0); }

    public Activity getHostActivity() { return getActivity(); }

    /** The search collapsed (b_2 kind 11): its page closes as back would close it. */
    public void onSearchExpanded() { handleBack(); }

    /** No drawer callbacks remain: the drawer may be swiped again. */
    public void onDrawerCallbacksEmpty() { ((MainActivity) getActivity()).drawerLayout.setDrawerLockMode(0); }
}
