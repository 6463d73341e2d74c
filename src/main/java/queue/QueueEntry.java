package queue;

import model.SongEntry;
import sources.QueueSource;

/** One page of the now-playing pager. */
public final class QueueEntry {
    public SongEntry song;
    public QueueSource source;
}
