/*
 * Serves the queue fragment presenter in two roles: as a consumer it reacts to events, and as a
 * mapper it turns each queue SongEntry into a row model. eventType 0 only passes the current queue
 * index to the fragment. Any other type rebuilds the whole item list by mapping the queue through
 * a new listener, then hands the items and the current index to a GenreLoader through
 * requestAudioPermission.
 */
package playback.service;

import loaders.GenreLoader;
import app.media2.MediaUtils;
import app.util.AppUtils;

import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.modelviews.ModelView;
import com.lanlabex.bmplayer.ui.views.QueueFragmentView;

import model.SongEntry;

import streams.ListStream;

import mappers.ResultMapper;

import functions.EventConsumer;

import java.util.List;

public final class QueueFragmentListener implements EventConsumer, ResultMapper {
  public final int eventType;
  public final QueueFragmentPresenter presenter;

  public QueueFragmentListener(QueueFragmentPresenter presenter, int eventType) {
    this.eventType = eventType;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object item) {
    // Both branches need the attached view to be a QueueFragment, and both do nothing while the
    // presenter has no view.
    switch (this.eventType) {
      case 0:
        QueueFragmentView view = (QueueFragmentView) presenter.view;
        if (view != null) {
          int currentPosition = AppUtils.getCurrentQueueIndex();
          ((QueueFragment) view).updateQueue(currentPosition, false);
        }
        break;
      default:
        QueueFragmentView view1 = (QueueFragmentView) presenter.view;
        if (view1 != null) {
          final List<ModelView> items = (List<ModelView>) ListStream.of(AppUtils.getQueue())
              .map(new QueueFragmentListener(presenter, 2))
              .blockingFirst(MediaUtils.createDefaultPair());
          int currentPosition = AppUtils
              .getCurrentQueueIndex();
          MediaUtils.requestAudioPermission(new GenreLoader((QueueFragment) view1, items, currentPosition));
        }

    }
  }

  @Override
  public final Object apply(Object item) {
    final SongEntry song = (SongEntry) item;
    // Every model shares the presenter's queueSource and queueLoader, so those fields must be set
    // before the list is built.
    final ModelView model = new UnequalQueueModel(song, presenter.queueSource);
    model.loader = presenter.queueLoader;
    model.highlighted = true;
    model.selectable = true;
    return model;
  }
}
