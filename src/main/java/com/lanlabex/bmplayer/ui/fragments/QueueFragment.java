/*
 * Shows the playback queue in a RecyclerView and lets the user play, reorder and act on songs by
 * touch. A presenter created when the view is ready uses this fragment as its queue source.
 * Broadcast subscriptions for metadata, queue, shuffle and service-connection changes drive it,
 * and its results come back through setItems and updateQueue. One gesture detector turns taps into
 * playing a row and long presses into starting a drag. The touch listener ends the drag on
 * release: it moves the row, or opens its song menu when released on the same row. Rows under a
 * finger are found from the list's child view bounds.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.y_2;
import app.actions.MenuActions;
import app.sidesheet.ActionHandler;
import app.tasks.PresenterHolder;
import app.ui.ItemAdapter;
import app.ui.actions.ActionDispatcher;
import app.util.LocaleUtils;
import app.util.AppUtils;
import broadcasts.Broadcasts;
import com.lanlabex.bmplayer.ui.modelviews.ModelView;
import com.lanlabex.bmplayer.ui.views.QueueFragmentView;
import com.lanlabex.bmplayer.ui.views.QueueView;
import disposables.CompositeDisposable;
import errors.ErrorLogger;
import java.util.List;
import loading.QueueLoader;
import mainthread.AndroidSchedulers;
import model.DataSource;
import playback.service.QueueFragmentListener;
import playback.service.QueueFragmentPresenter;
import sources.QueueSource;

/** The queue screen: the queue's songs, the current one marked, kept up to date by its presenter. */
public class QueueFragment extends q_2 implements QueueView, QueueFragmentView, QueueSource {
    public static int r0;
    public final ItemAdapter adapter = new ItemAdapter();
    public QueueFragmentPresenter presenter;
    public RecyclerView list;
    /** The queue's songs. */
    public final DataSource dataSource = AppUtils::getQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setAdapter(adapter);
        GestureDetector detector = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int row = rowAt(e.getY());
                // rowAt never goes past the last child and gives 0 with no children, so this check
                // is what stops a tap on an empty queue.
                if (row < adapter.items.size()) AppUtils.playTrackAt(row);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dragFrom = rowAt(e.getY());
                // The list sits inside a ScrollView; this keeps the parent from taking the
                // finger's movement as a scroll while the row is held.
                list.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        list.setOnTouchListener((v, e) -> {
            detector.onTouchEvent(e);
            int action = e.getActionMasked();
            // Only a release after a long press completes a drag; a plain tap leaves dragFrom at
            // -1.
            if (action == MotionEvent.ACTION_UP && dragFrom >= 0) {
                int to = rowAt(e.getY());
                if (to != dragFrom) move(dragFrom, to);
                else showMenu(to);
            }
            // Cleared on both UP and CANCEL, so a cancelled gesture leaves no pending drag for the
            // next release.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragFrom = -1;
            // Returning true consumes every event, so the RecyclerView's own touch handling does
            // not run on this list.
            return true;
        });
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = new QueueFragmentPresenter(0);
        presenter.queueSource = this;
        presenter.queueLoader = new QueueLoader(presenter);
        presenter.attachView(this);
        // The subscriptions go into the presenter's disposable set, so their lifetime follows the
        // presenter rather than this fragment.
        CompositeDisposable disposables = (CompositeDisposable) presenter.disposables;
        disposables.add(Broadcasts.observe(X(), new IntentFilter("com.lanlabex.bmplayer.metachanged"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueueFragmentListener(presenter, 0), new ErrorLogger(0)));
        // Queue, shuffle and service-connection changes share the kind 1 handler; metadata changes
        // use kind 0.
        IntentFilter changed = new IntentFilter("com.lanlabex.bmplayer.queuechanged");
        changed.addAction("com.lanlabex.bmplayer.shufflechanged");
        changed.addAction("com.lanlabex.bmplayer.serviceconnected");
        disposables.add(Broadcasts.observe(X(), changed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueueFragmentListener(presenter, 1), new ErrorLogger(0)));
        // Runs the kind 1 handler once directly, so the queue loads without waiting for a first
        // broadcast.
        new QueueFragmentListener(presenter, 1).accept(null);
    }

    @Override
    public void onDestroyView() { presenter.detachView(); }

    public List getItems() { return adapter.items; }

    /** The rebuilt rows, the current one marked: diffed against the shown rows off the main thread and applied on it. */
    public void setItems(List<ModelView> items, int currentPosition) {
        // Only the row at currentPosition is marked: with 2, row 2 alone is highlighted; with -1
        // or a position past the end, none is.
        for (int i = 0; i < items.size(); i++) items.get(i).highlighted = i == currentPosition;
        adapter.submitList(items);
    }

    /** The row being dragged (held down), or -1. */
    int dragFrom = -1;

    /** The row under y; above the first is the first, below the last the last. */
    int rowAt(float y) {
        int row = 0;
        while (row < list.getChildCount() - 1 && y >= list.getChildAt(row).getBottom()) row++;
        return row;
    }

    /** A dropped row: moved on screen, then in the service's queue. */
    void move(int from, int to) {
        // Remove, then insert at the target: A B C D moved from 0 to 2 becomes B C A D.
        adapter.items.add(to, adapter.items.remove(from));
        adapter.a.c(from, to);
        new ActionDispatcher(0).b(from, to);
    }

    /** The row's song menu (a row held and let go in place); its "Play next" moves the row after the current song. */
    void showMenu(int row) {
        // rowAt can return 0 for an empty list, so the row is checked against the items before it
        // is used.
        if (row >= adapter.items.size()) return;
        y_2 popup = new y_2(X(), list.getChildAt(row));
        LocaleUtils.configurePopup(popup, true);
        PresenterHolder holder = new PresenterHolder();
        holder.presenter = presenter;
        popup.n = new MenuActions(X(), ((ModelView) adapter.items.get(row)).song, new ActionHandler(row, (Object) holder), null,
                v -> ((MainController) W().parent).pushFragment((q_2) v, v.getClass().getSimpleName(), null),
                v -> W().beginTransaction().add(0, (q_2) v, v.getClass().getSimpleName()).commit());
        popup.h();
    }

    /** Marks the current song's row and, if asked, brings it into view. */
    public void updateQueue(int currentPosition, boolean scroll) {
        for (int i = 0; i < adapter.items.size(); i++) {
            Object row = adapter.items.get(i);
            // Only ModelView rows carry a highlight; other rows are skipped.
            if (row instanceof ModelView) ((ModelView) row).highlighted = i == currentPosition;
        }
        adapter.notifyDataSetChanged();
        // list is null until onCreateView has run.
        if (scroll && list != null) list.scrollToPosition(currentPosition);
    }
}
