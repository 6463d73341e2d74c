/*
 * Shows a dialog it is handed on the SearchFragment of the presenter stored in a MultiModeHelper's
 * extra field. Mode 0 expects a DocumentTreeDialog, and any other mode expects a
 * BatchOperationDialog.
 */
package app.search;

import batch.BatchOperationDialog;

import com.lanlabex.bmplayer.search.SearchFragment;

import app.consent.MultiModeHelper;

import documenttree.DocumentTreeDialog;
import listeners.ItemConsumer;

public final class SearchMenuConsumer implements ItemConsumer
{
    public final int mode;
    public final MultiModeHelper wrapper;

    public SearchMenuConsumer(MultiModeHelper wrapper, int mode)
    {
        this.mode = mode;

        this.wrapper = wrapper;
    }

    @Override
    public void accept(Object object)
    {
        switch(mode)
        {
            case 0:
            {
                DocumentTreeDialog view = (DocumentTreeDialog) object;
                // wrapper.extra must hold a SearchPresenter and its view must be a SearchFragment,
                // otherwise the casts throw ClassCastException.
                com.lanlabex.bmplayer.search.SearchPresenter presenter =
                        ((com.lanlabex.bmplayer.search.SearchPresenter) wrapper.extra);
                // When the presenter has no view attached, the dialog is dropped without being
                // shown.
                if(presenter.view != null)
                {
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
            default:
            {
                BatchOperationDialog view = (BatchOperationDialog) object;
                com.lanlabex.bmplayer.search.SearchPresenter presenter =
                        ((com.lanlabex.bmplayer.search.SearchPresenter) wrapper.extra);
                if(presenter.view != null)
                {
                    view.show(((SearchFragment) presenter.view).W());
                }
                break;
            }
        }
    }
}
