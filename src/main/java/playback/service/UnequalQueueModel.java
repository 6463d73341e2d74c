/*
 * Queue row model built from a song and a queue source, whose equals returns false for every
 * argument, itself included.
 */
package playback.service;

import model.SongEntry;

import sources.QueueSource;

import com.lanlabex.bmplayer.ui.modelviews.ModelView;

public final class UnequalQueueModel extends ModelView {
  public UnequalQueueModel(SongEntry song, QueueSource source) {
    super(song, source);
  }

  @Override
  public final boolean equals(Object o) {
    // Never equal to any other item
    return false;
  }
}
