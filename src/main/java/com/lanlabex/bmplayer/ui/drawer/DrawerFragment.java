/*
 * Builds the drawer's rows into a long-lived adapter: one library group row and four action
 * entries. Each time the view is created, every row's click listener is rebound to its position.
 * Taps go to onItemClicked, which either settles the group selection across all rows or runs the
 * entry's action, and then closes the drawer. The sleep-timer entry opens a dialog of presets.
 * Afterwards refreshTimerFlag pushes the timer's active state and seconds left into every row, and
 * it posts itself again each second on the main looper while the timer runs. Actions are sent to
 * the MainController found in main_container.
 */
package com.lanlabex.bmplayer.ui.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.SleepTimer;
import app.dispatch.ActionDispatcher;
import app.drawer.SelectionState;
import app.ui.CallbackHub;
import dialogs.AppDialog;
import dialogs.DialogBuilder;
import app.sidesheet.ActionHandler;
import app.ui.ItemAdapter;
import app.ui.actions.MainActions;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import drawer.DrawerEntry;

/** The navigation drawer: group rows (one selected) and action rows. */
public class DrawerFragment extends q_2 {
    /** The group selected at start (the library). */
    public static int defaultGroup = 0;

    public final ItemAdapter adapter = new ItemAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_drawer, container, false);
        // The adapter is a field and outlives the view, so rows are added only on the first
        // creation. Without this check, each recreation of the view would append another copy of
        // the five rows.
        if (adapter.items.isEmpty()) addItems();
        // A row is either a SelectionState group or a DrawerEntry. Any other item type would fail
        // the cast in the else branch.
        for (int i = 0; i < adapter.items.size(); i++) {
            final int position = i;
            View.OnClickListener onClick = v -> onItemClicked(position);
            Object item = adapter.items.get(i);
            if (item instanceof SelectionState) ((SelectionState) item).onClick = onClick;
            else ((DrawerEntry) item).onClick = onClick;
        }
        list.setAdapter(adapter);
        refreshTimerFlag();
        return list;
    }

    void addItems() {
        SelectionState library = new SelectionState(0, R.string.drawer_library);
        // The library row starts selected only when defaultGroup is 0.
        library.selected = defaultGroup == 0;
        adapter.items.add(library);
        adapter.items.add(new DrawerEntry(3, R.string.drawer_sleep_timer, this::showSleepTimer));
        adapter.items.add(new DrawerEntry(0, R.string.drawer_equalizer, () -> new MainActions(controller(), 1).run()));
        adapter.items.add(new DrawerEntry(0, R.string.drawer_settings, () -> new MainActions(controller(), 4).run()));
        adapter.items.add(new DrawerEntry(0, R.string.drawer_support, () -> new MainActions(controller(), 6).run()));
    }

    /** Called with a row's position when it is tapped: a group becomes the selected one, an entry runs its action. */
    public void onItemClicked(int position) {
        Object item = adapter.items.get(position);
        if (item instanceof SelectionState) {
            ActionHandler select = new ActionHandler(((SelectionState) item).groupId, (Object) this);
            // Every row is passed to the handler along with its index and the tapped group's id,
            // not only the tapped row.
            for (int i = 0; i < adapter.items.size(); i++) select.onItemSelected(i, adapter.items.get(i));
        } else if (((DrawerEntry) item).action != null) {
            ((DrawerEntry) item).action.run();
        }
        ((MainActivity) getActivity()).drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Presets of 5 / 15 / 30 / 60 minutes, or custom minutes; the entry's active flag follows the timer. */
    void showSleepTimer() {
        Context context = getActivity();
        // Both the preset path and the custom path end by calling refreshTimerFlag, so the row's
        // state and countdown follow the new timer.
        handlers.DoneAction done = this::refreshTimerFlag;
        listeners.ResultCallback customDone = this::refreshTimerFlag;
        // The custom option does not set the timer here. It goes through the dispatcher on the
        // main controller, with customDone as its result callback.
        handlers.DoneAction custom = () -> new ActionDispatcher(controller(), 0, customDone).run();
        CharSequence[] options = {context.getText(R.string.sleep_timer_5), context.getText(R.string.sleep_timer_15),
                context.getText(R.string.sleep_timer_30), context.getText(R.string.sleep_timer_60), context.getText(R.string.sleep_timer_custom)};
        new AppDialog(new DialogBuilder(context).title(R.string.drawer_sleep_timer)
                .items(options, new CallbackHub(SleepTimer.instance, done, custom, 0))).show();
    }

    /**
     * Bound to the main looper, so tick runs on the UI thread where the adapter rows are changed.
     */
    final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can find and drop a pending post of it.
     */
    final Runnable tick = this::refreshTimerFlag;

    /** The timer row is active while the timer runs and shows its seconds left, refreshed each second. */
    void refreshTimerFlag() {
        boolean active = SleepTimer.instance.isActive();
        // Rounds the remaining milliseconds up to whole seconds. For example, 1500 ms left gives
        // (1500 + 999) / 1000 = 2, 1000 gives 1, 1 gives 1, and 0 gives 0.
        long left = (SleepTimer.instance.endTime - android.os.SystemClock.uptimeMillis() + 999) / 1000;
        for (int i = 0; i < adapter.items.size(); i++) {
            new ActionDispatcher(this, 0, active).updateItemFlag(i, adapter.items.get(i));
            new ActionDispatcher(this, 13, left).updateItemFlag(i, adapter.items.get(i));
        }
        // Drops any pending tick before posting a new one. This keeps at most one tick queued when
        // a dialog callback and the ticking loop both call in.
        handler.removeCallbacks(tick);
        // Once the timer is no longer active, nothing is posted, so the one-second loop stops by
        // itself.
        if (active) handler.postDelayed(tick, 1000);
    }

    MainController controller() { return (MainController) W().findFragmentById(R.id.main_container); }
}
