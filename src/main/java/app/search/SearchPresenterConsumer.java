/*
 * Shows a dialog on the presenter's SearchFragment, but only while the presenter has a view. Modes
 * 0 and 2 expect a DocumentTreeDialog; mode 1 and every other mode expect a BatchOperationDialog.
 * The branches differ only in the dialog type they cast to.
 */
package app.search;

import batch.BatchOperationDialog;

import com.lanlabex.bmplayer.search.SearchFragment;

import documenttree.DocumentTreeDialog;
import listeners.ItemConsumer;

public final class SearchPresenterConsumer implements ItemConsumer
{
    public final int mode;
    public final com.lanlabex.bmplayer.search.SearchPresenter presenter;

    public SearchPresenterConsumer(com.lanlabex.bmplayer.search.SearchPresenter presenter, int mode)
    {
        this.mode = mode;

        this.presenter = presenter;
    }

    @Override
    public void accept(Object object)
    {
        switch(mode)
        {
            case 0:
            {
                // The cast happens before the view check, so a dialog of the wrong type for the
                // mode throws even when nothing would be shown.
                DocumentTreeDialog view = (DocumentTreeDialog) object;

                // A presenter with no view means the dialog is dropped silently, with no error.
                if(presenter.view != null)
                {
                    // presenter.view must be a SearchFragment for this cast to succeed.
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
            case 1:
            {
                BatchOperationDialog view = (BatchOperationDialog) object;

                if(presenter.view != null)
                {
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
            case 2:
            {
                DocumentTreeDialog view = (DocumentTreeDialog) object;

                if(presenter.view != null)
                {
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
            default:
            {
                BatchOperationDialog view = (BatchOperationDialog) object;

                if(presenter.view != null)
                {
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
        }
    }
}
