/*
 * Runs one of several deferred jobs chosen by mode. Modes 0 and 1 wrap a fragment's data-source
 * load in an OperatorSource with a ListMapper. Modes 3, 4 and any other mode return a data-source
 * load directly. Mode 2 flushes a BatchOperationDialog's pending groups and items and returns a
 * count. target must have the type that its mode casts to.
 */
package app.search;

import app.actions.ListMapper;
import app.ui.actions.PlaybackFragment;

import batch.BatchOperationDialog;
import batch.ItemFilter;

import com.lanlabex.bmplayer.search.SearchFragment;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import com.lanlabex.bmplayer.ui.fragments.QueueFragment;

import model.DataSource;
import operators.OperatorSource;
import streams.ItemStream;

import java.util.concurrent.Callable;

public final class SearchResultCallable implements Callable
{
    public final int mode;
    public final Object target;

    public SearchResultCallable(int mode, Object target)
    {
        this.mode = mode;

        this.target = target;
    }

    @Override
    public Object call()
    {
        switch(mode)
        {
            case 0:
            {
                ListMapper mapper = new ListMapper(19);
                return new OperatorSource(((SearchFragment) target).dataSource.load(), 5, mapper);
            }
            case 1:
            {
                ListMapper mapper = new ListMapper(19);
                return new OperatorSource(((BaseDetailFragment) target).dataSource.load(), 5, mapper);
            }
            case 2:
            {
                BatchOperationDialog view = (BatchOperationDialog) target;
                int size = 0;

                // Mode 2 handles groups first. Both blocks are skipped when their lists are empty,
                // so a dialog with nothing pending returns 0.
                if(!view.pendingGroups.isEmpty())
                {
                    size += (int) ItemStream
                            .of(view.pendingGroups)
                            .filter(new ItemFilter(11)).count();
                    // The groups are only counted; it is pendingGroupItems that gets processed.
                    // Both lists are cleared so that a later call does not process them again.
                    view.processItems(view.pendingGroupItems);
                    view.pendingGroups.clear();
                    view.pendingGroupItems.clear();
                }

                if(!view.pendingItems.isEmpty())
                {
                    size += (int) ItemStream
                            .of(view.pendingItems)
                            .filter(new ItemFilter(12)).count();
                    view.processItems(view.pendingItems);
                    view.pendingItems.clear();
                }

                // For example, if ItemFilter 11 accepts 2 groups and ItemFilter 12 accepts 3
                // items, the result is 5.
                return size;
            }
            case 3:
            {
                return ((QueueFragment) target).dataSource.load();
            }
            case 4:
            {
                return ((PlaybackFragment) target).dataSource.load();
            }
            default:
            {
                // Any other mode treats target itself as the DataSource.
                return ((DataSource) target).load();
            }
        }
    }
}
