/*
 * Builds the search screen in code: a toolbar holding the query field, three checkable search
 * options and the selection menu, above a scrolling list of hits. Typed text goes to
 * SearchCallbacks as change events, and SearchPresenter runs the query off the main thread and
 * submits the rows to this fragment's adapter. The selection lives in the presenter's
 * SelectionHelper, whose changes call showSelection, and the selection menu turns the chosen hits
 * into queue or delete actions. currentQuery outlives the view, so a rebuilt screen shows and
 * searches the same text.
 */
package com.lanlabex.bmplayer.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.Toolbar;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import app.actions.ActionConsumer;
import app.actions.SettingsManager;
import app.actions.ToastConsumer;
import app.view.DeleteDialog;
import batch.BatchOperationDialog;
import java.util.ArrayList;
import java.util.List;
import reactive.SingleValue;
import app.search.SearchCallbacks;
import app.search.SearchExpandListener;
import app.ui.ItemAdapter;
import com.google.android.gms.internal.ads.Gu;
import com.lanlabex.bmplayer.R;
import model.DataSource;
import textevents.TextChangeEvent;

/** The search screen: a search field and options in the toolbar, the hits listed below. */
public class SearchFragment extends q_2 {
    public SearchPresenter presenter;
    /**
     * Starts empty and survives view rebuilds; deliverResults drops results whose query no longer
     * matches presenter.currentQuery.
     */
    public String currentQuery = "";
    public View searchView;
    public View listView;
    Toolbar toolbar;
    public final ItemAdapter adapter = new ItemAdapter();
    /** The sections of the current query (joined by SearchResultCallable mode 0). */
    public final DataSource dataSource = () -> presenter.sections(currentQuery);
    /** Runs the current search again. */
    public final DataSource searchLoader = () -> {
        // Returns null; results arrive later on the main thread through
        // SearchPresenter.deliverResults.
        presenter.search(currentQuery);
        return null;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        // A new presenter per view; setting this fragment as its view lets deliverResults reach
        // the adapter.
        presenter = new SearchPresenter(new Gu(c));
        presenter.view = this;
        // Every selection change refreshes the toolbar and the rows.
        presenter.selectionHelper.onChange = this::showSelection;
        presenter.songClickListener = (menus.SongClickListener) message -> Toast.makeText(c, (String) message, Toast.LENGTH_SHORT).show();
        SearchCallbacks callbacks = new SearchCallbacks(this, 1);

        EditText field = new EditText(c);
        field.setSingleLine(true);
        field.setHint(R.string.search_hint);
        field.setText(currentQuery);
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { callbacks.accept(new TextChangeEvent(s)); }
        });
        searchView = field;

        Toolbar bar = toolbar = new Toolbar(c);
        MenuItem search = bar.getMenu().add(R.string.search_hint).setActionView(field);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Always shown and collapsible; expanding it at once shows the field without a tap.
        search.expandActionView();
        search.setOnActionExpandListener(new SearchExpandListener(this));
        option(bar, R.id.search_fuzzy, R.string.search_fuzzy_title, "search_fuzzy");
        // search_albums and search_artists are the keys SearchPresenter.sections reads, with the
        // same default of true.
        option(bar, R.id.search_albums, R.string.search_albums_title, "search_albums");
        option(bar, R.id.search_artists, R.string.search_artists_title, "search_artists");
        bar.inflateMenu(R.menu.menu_selection);
        // Must follow inflateMenu, since showSelection looks up the selection items in this menu;
        // with nothing selected it hides them.
        showSelection();
        // SearchCallbacks gets each click first; only when it returns false does the selection
        // menu handle it.
        bar.setOnMenuItemClickListener(item -> callbacks.onMenuItemClick(item) || onSelectionItem(item));

        RecyclerView list = new RecyclerView(c);
        list.setAdapter(adapter);
        listView = list;
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Height 0 with weight 1 gives the scrolling list all the space left below the toolbar.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // The query typed before (back from a hit's page) is kept and runs again.
        presenter.currentQuery = currentQuery;
        new androidx.activity.b_2(10, this).run();
        return root;
    }

    static void option(Toolbar bar, int id, int title, String key) {
        bar.getMenu().add(0, id, 0, title).setCheckable(true).setChecked(SettingsManager.getInstance().getBoolean(key, true));
    }

    /** While hits are selected the rows show it and the toolbar shows the selection's menu. */
    public void showSelection() {
        boolean on = !presenter.selectionHelper.selected.isEmpty();
        for (int id : new int[] {R.id.play_next, R.id.add_to_queue, R.id.delete}) toolbar.getMenu().findItem(id).setVisible(on);
        // Every row is redrawn, since any row's selected look may have changed.
        adapter.notifyDataSetChanged();
    }

    /** The selection's menu: play next, add to queue (confirmed in a BatchOperationDialog that SearchCallbacks' default mode shows), delete with its dialog. */
    boolean onSelectionItem(MenuItem item) {
        List songs = new ArrayList();
        // Songs come in the order the hits were selected, as the selection map keeps insertion
        // order; each selected value holds a list of songs.
        for (SingleValue selected : presenter.selectionHelper.selected.values()) songs.addAll((List) selected.get());
        int id = item.getItemId();
        if (id == R.id.play_next) {
            new ToastConsumer(null, X(), 0).accept(songs);
        } else if (id == R.id.add_to_queue) {
            BatchOperationDialog batch = new BatchOperationDialog();
            batch.pendingItems.addAll(songs);
            new SearchCallbacks(this, 0).accept(batch);
        } else if (id == R.id.delete) {
            new ActionConsumer(dialog -> ((DeleteDialog) dialog).show(W()), 0).accept(songs);
        } else {
            // Other ids are left to other handlers, and the selection stays as it is.
            return false;
        }
        // After any of the three actions the selection is cleared and its menu hidden again.
        presenter.selectionHelper.selected.clear();
        showSelection();
        return true;
    }

    /** Opens a hit's page in place of the search, with back returning here. */
    public void showDetail(q_2 fragment, View sharedView) {
        // The page is tagged with its class's simple name.
        W().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }
}
