/*
 * Keeps a queue pager fragment in line with player broadcasts. A metachanged intent only passes
 * the current queue index to updateMetadata. Service connection, repeat, shuffle and queue changes
 * rebuild the whole list instead: apply maps each queue song to a QueueEntry, and the list goes to
 * updateQueue with the current index.
 */
package playback.service;

import android.content.Intent;

import queuepager.QueuePagerPresenter;

import app.media2.MediaUtils;
import app.util.AppUtils;

import queue.QueueEntry;

import com.lanlabex.bmplayer.ui.fragments.QueuePagerFragment;
import com.lanlabex.bmplayer.ui.views.QueuePagerView;

import model.SongEntry;

import sources.QueueSource;

import streams.ListStream;

import mappers.ResultMapper;

import functions.EventConsumer;

import java.util.List;

public final class QueueMetaListener implements EventConsumer, ResultMapper {
  public final QueuePagerPresenter presenter;

  public QueueMetaListener(QueuePagerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object item) {
    Intent intent = (Intent) item;
    String action = intent.getAction();
    QueuePagerView view = (QueuePagerView) presenter.view;
    // Intents without an action, and intents that arrive while no view is attached, are ignored.
    // Actions not listed below, such as playstatechanged, reach the default branch and do nothing.
    if (view != null && action != null) {
      switch (action) {
        case "com.lanlabex.bmplayer.metachanged":
          int position = AppUtils.getCurrentQueueIndex();
          ((QueuePagerFragment) view).updateMetadata(position);
          break;
        case "com.lanlabex.bmplayer.serviceconnected":
        case "com.lanlabex.bmplayer.repeatchanged":
        case "com.lanlabex.bmplayer.shufflechanged":
        case "com.lanlabex.bmplayer.queuechanged":
          final List<QueueEntry> items = (List<QueueEntry>) ListStream.of(AppUtils.getQueue())
              .map(new QueueMetaListener(presenter))
              .blockingFirst(MediaUtils.createDefaultPair());
          int currentPosition = AppUtils
              .getCurrentQueueIndex();
          ((QueuePagerFragment) view).updateQueue(currentPosition, items);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public final Object apply(Object item) {
    final SongEntry song = (SongEntry) item;
    final QueueSource source = (QueueSource) presenter.queueSource;
    final QueueEntry entry = new QueueEntry();
    entry.song = song;
    entry.source = source;
    return entry;
  }
}
