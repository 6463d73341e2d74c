/*
 * Supplies the queue fragment's current items to a layout node, which is a DocumentNode for
 * eventType 0 and a ViewNode otherwise. The items are read at call time from the fragment attached
 * to the loader's presenter.
 */
package playback.service;

import loading.QueueLoader;

import documents.DocumentNode;

import nodes.ViewNode;

import consumers.ItemConsumer;

import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.views.QueueFragmentView;

/**
 * eventType 0 expects a DocumentNode holder and any other value a ViewNode; a mismatch throws
 * ClassCastException. loader.presenter must be a QueueFragmentPresenter.
 */
public final class QueueLayoutListener implements ItemConsumer {
  public final int eventType;
  public final QueueLoader loader;

  public QueueLayoutListener(QueueLoader loader, int eventType) {
    this.eventType = eventType;
    this.loader = loader;
  }

  @Override
  public final void accept(Object holder) {
    switch (this.eventType) {
      case 0:
        DocumentNode documentNode = (DocumentNode) holder;
        QueueFragmentView view1 = (QueueFragmentView) ((QueueFragmentPresenter) loader.presenter).view;
        // With no attached view, the node keeps whatever source it already had.
        if (view1 != null) {
          documentNode.setDocumentSource(((QueueFragment) view1).getItems());
        }
        break;
      default:
        ViewNode viewNode = (ViewNode) holder;
        QueueFragmentView view = (QueueFragmentView) ((QueueFragmentPresenter) loader.presenter).view;
        // Same lookup as the DocumentNode branch, this time feeding the ViewNode.
        if (view != null) {
          viewNode.setViewSource(((QueueFragment) view).getItems());
        }
    }
  }
}
