package events;

import app.util.AppUtils;
import observers.ConsumerObserver;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Playback streams: the current song on each meta change, and the position (ms) every 100 ms while observed. */
public final class PlaybackEvents {
    public static PlaybackEvents instance;
    public final int kind;
    /** MusicService pushes its current song here on metachanged. */
    public final rx.Subject mediaEvents = new rx.Subject(true);
    public final rx.Observable positionEvents = new rx.Observable() {
        protected void subscribeActual(ConsumerObserver o) {
            ScheduledFuture<?> f = schedulers.Schedulers.computation.executor.scheduleAtFixedRate(
                    () -> o.onNext(AppUtils.getPlaybackPosition()), 0, 100, TimeUnit.MILLISECONDS);
            o.setCancel(() -> f.cancel(false));
        }
    };

    public PlaybackEvents(int kind) {
        this.kind = kind;
    }
}
