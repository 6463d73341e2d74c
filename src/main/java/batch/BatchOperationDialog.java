/*
 * Shows one alert with the number of pending groups plus pending single songs; OK runs
 * SearchResultCallable mode 2 on this dialog, Cancel only closes it, and any dismissal removes
 * this fragment.
 */
package batch;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import app.actions.ToastConsumer;
import app.search.SearchResultCallable;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

import com.lanlabex.bmplayer.R;

/**
 * Applies a batch of pending entries: groups (albums / artists) with their songs, and single songs.
 * Confirming processes them (SearchResultCallable mode 2): their songs are added to the queue.
 */
public class BatchOperationDialog extends q_2 {
    /**
     * Groups and single songs are counted in the message, group items are not: 2 albums and 3
     * songs show 5.
     */
    public final List pendingGroups = new ArrayList();
    public final List pendingGroupItems = new ArrayList();
    public final List pendingItems = new ArrayList();

    /**
     * Container id 0 adds the fragment without placing it in any view; the tag names it in the
     * manager.
     */
    public void show(FragmentManager manager) { manager.beginTransaction().add(0, this, "BatchOperationDialog").commit(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context context = X();
        new AlertDialog.Builder(context)
                .setMessage(String.valueOf(pendingGroups.size() + pendingItems.size()))
                .setPositiveButton(R.string.ok, (d, w) -> new SearchResultCallable(2, this).call())
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> W().beginTransaction().remove(this).commit())
                .show();
    }

    /**
     * A copy of the list is handed on, so later changes to the caller's list do not reach the
     * queue.
     */
    public void processItems(List songs) { AppUtils.enqueueTracks(new ToastConsumer(null, X(), 1), new ArrayList(songs)); }
}
