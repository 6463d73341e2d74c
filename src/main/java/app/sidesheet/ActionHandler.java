/*
 * Bundles one target object with one int so a single class can serve as several unrelated
 * callbacks: drawer row selection, filling a list adapter, setting a side sheet state, clearing
 * include or exclude rows and moving a queue entry. Each callback method casts target to the type
 * its use needs and reads index in that use's sense, so the call site that builds the handler
 * decides which method may be called; any other one throws ClassCastException on a non-null
 * target. Neither field changes after construction.
 */
package app.sidesheet;

import app.core.Helpers;

import app.viewsupport.ViewStateCompat;

import app.listeners.ItemSelectListener;

import app.dialogs.ClearCallback;
import app.dialogs.ClearRequest;

import app.viewactions.StateAction;

import app.data.TableDatabase;

import app.functions.Action;

import app.drawer.SelectionState;

import app.delegate.Presenter;

import app.ui.ItemAdapter;
import items.ItemViewType;

import app.util.AppUtils;

import app.tasks.PresenterHolder;

import app.items.ListItem;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import app.models.EmptyItem;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.pl;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lanlabex.bmplayer.ui.drawer.DrawerFragment;
import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.views.QueueView;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.callbacks.ResultConsumer;

import app.runnables.StateRunnable;

import playback.service.QueueFragmentPresenter;

/**
 * Callback shared by several screens. {@code index} carries the drawer group, the list variant,
 * the side sheet state, the include/exclude type or the queue position, depending on the use.
 */
public final class ActionHandler implements ItemSelectListener, ClearCallback, Action, StateAction, ResultConsumer {

    public final Object target;
    public final int index;

    public ActionHandler(int index, Context target) {
        this.index = index;
        this.target = target;
    }

    public ActionHandler(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // Handles one item per call: a SelectionState whose groupId equals index gets selected,
        // any other gets deselected, and adapter.p(position) is called only when the flag flips.
        // With index 2, an unselected group 2 row turns on, a selected group 5 row turns off, and
        // a selected group 2 row returns early. Items of other types are ignored.
        DrawerFragment drawerFragment = (DrawerFragment) this.target;
        ListItem listItem = (ListItem) item;
        Objects.requireNonNull(drawerFragment);
        if (listItem instanceof SelectionState) {
            SelectionState selectionState = (SelectionState) listItem;
            if (selectionState.groupId == this.index) {
                if (selectionState.selected) {
                    return;
                }
                selectionState.selected = true;
                drawerFragment.adapter.p(position);
                return;
            }
            if (selectionState.selected) {
                selectionState.selected = false;
                drawerFragment.adapter.p(position);
            }
        }
    }

    @Override
    public final void accept(Object value) {
        // An empty list is replaced by one EmptyItem, so a message shows instead of a blank list:
        // index 0 picks the whitelist text, any other value the blacklist text.
        ItemAdapter itemAdapter = (ItemAdapter) this.target;
        List list = (List) value;
        if (list.size() != 0) {
            itemAdapter.submitList(list);
            return;
        }
        int messageId = R.string.whitelist_empty;
        if (this.index != 0) {
            messageId = R.string.blacklist_empty;
        }
        itemAdapter.submitList(Collections.singletonList(new EmptyItem(messageId)));
    }

    @Override
    public final boolean applyState(View view) {
        // Returns true on every path that does not throw. When n holds a referent, used here as
        // the sheet view, the change goes through a StateRunnable; with no reference or a cleared
        // one, s(state) is called directly.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        Objects.requireNonNull(sideSheetBehavior);
        int state = this.index;
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(Helpers.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.n;
        if (reference != null && reference.get() != null) {
            final View sheetView = (View) sideSheetBehavior.n.get();
            StateRunnable stateRunnable = new StateRunnable(sideSheetBehavior, state, 1);
            ViewParent parent = sheetView.getParent();
            // While a layout pass is pending, the state change is posted to the sheet view.
            if (parent == null || !parent.isLayoutRequested() || !ViewStateCompat.isLaidOut(sheetView)) {
                // Runs at once when the view has no parent, no layout is pending, or it has not
                // been laid out yet.
                stateRunnable.run();
                return true;
            }
            sheetView.post(stateRunnable);
            return true;
        }
        sideSheetBehavior.s(state);
        return true;
    }

    @Override
    public final void clearIncludeExclude(ClearRequest clearRequest) {
        // Calls notifyTables only when the delete removed at least one row, so clearing an already
        // empty list sends no table notification; the toast shows either way, with whitelist text
        // for type 0 and blacklist text otherwise. The ClearRequest argument is not read.
        Context context = (Context) this.target;
        TableDatabase dbHelper = pl.e().d();
        int type = this.index;
        String[] whereArgs = new String[0];
        if (dbHelper.helper.getWritableDatabase().delete("inclexcl", "type = " + type, whereArgs) > 0) {
            dbHelper.notifyTables(Collections.singleton("inclexcl"));
        }
        int messageId = R.string.whitelist_cleared;
        if (type != 0) {
            messageId = R.string.blacklist_cleared;
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void run() {
        // Throws ClassCastException unless target is a PresenterHolder whose presenter is a
        // QueueFragmentPresenter, and NullPointerException when that presenter is null.
        Presenter presenter = (QueueFragmentPresenter) ((PresenterHolder) this.target).presenter;
        Objects.requireNonNull(presenter);
        int currentQueueIndex = AppUtils.getCurrentQueueIndex();
        // Moves the item at index to the slot just after the current song. For example, with
        // current 4 and index 9 the item goes to position 5; with current 4 and index 1 to position 4
        // (the removal shifts the current song up). The adapter changes only when a view is
        // attached, but the queue itself always moves.
        int from = this.index;
        int to = from < currentQueueIndex ? currentQueueIndex : currentQueueIndex + 1;
        QueueView queueView = (QueueView) presenter.view;
        if (queueView != null) {
            ItemAdapter itemAdapter = ((QueueFragment) queueView).adapter;
            ItemViewType item = (ItemViewType) itemAdapter.items.remove(from);
            // Past the end when the current song is the last: appended, as AppUtils.moveQueueItem clamps.
            itemAdapter.items.add(Math.min(to, itemAdapter.items.size()), item);
            // The same from and to go to a.c here and to AppUtils.moveQueueItem below, so the
            // adapter and the queue record one identical move.
            itemAdapter.a.c(from, to);
        }
        AppUtils.moveQueueItem(from, to);
    }
}
