package sources;

import java.util.concurrent.Callable;

/** A collection's songs as a task: the list its callable returns. */
public class SongSource extends app.streams.AsyncSource {
    public final Callable songs;

    public SongSource(Callable songs) { this.songs = songs; }

    @Override
    public void subscribeActual(reactive.TaskObserver observer) {
        Object list;
        try {
            list = songs.call();
        } catch (Throwable t) {
            observer.onError(t);
            return;
        }
        observer.onSuccess(list);
    }
}
