/*
 * Drives a playback screen: it pushes now-playing data, queue position, elapsed and remaining
 * time, play state, sample rate and bitrate into an attached PlaybackView, and it handles
 * hold-to-seek gestures. bind attaches the view and fills it once. It then subscribes to media
 * events, position events, a 500 ms tick and a set of player broadcasts, all observed on the
 * Android main thread. ServiceEventHandler instances of type 0, 1 and 2 receive the positions,
 * ticks and broadcasts, and they call back into the update methods and the public fields here.
 * Each view update method does nothing while no view is attached.
 */
package playback.service;

import android.content.IntentFilter;

import app.actions.ServiceBinder;
import base.BasePresenter;
import errors.ErrorLogger;
import events.PlaybackEvents;
import app.util.AppUtils;
import app.util3.Validation;

import app.binding.MusicBinder;

import broadcasts.Broadcasts;

import rx.Observable;
import rx.Scheduler;

import mainthread.AndroidSchedulers;

import disposables.CompositeDisposable;

import operators.Interval;
import operators.IntervalObservable;
import operators.SubscribeOn;

import com.google.android.gms.internal.ads.qr;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.ui.views.PlaybackView;

import observers.ConsumerObserver;

import schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the playback view.
 */
public final class PlaybackPresenter extends BasePresenter {
    /**
     * Whether the elapsed-time text is shown; the tick handler keeps it true while playing and
     * flips it on each tick while paused.
     */
    public boolean timeVisible;
    /**
     * Last position handed to the view, in whole seconds; the position handler compares against it
     * to skip repeated updates within the same second.
     */
    public long lastPosition;
    /**
     * Playback position in ms when the current seek gesture started; the seek methods shift it by
     * a track duration when the target crosses a track boundary.
     */
    public long seekBaseline = 0;
    /**
     * Offset in ms of the last seek actually issued during the gesture, used to throttle seeks to
     * steps of more than 250 ms.
     */
    public long lastSeekOffset;

    public PlaybackPresenter() {
        super(7);
    }

    /**
     * When qr.u returns true for pref_display_remaining_time, the time shown is the negative
     * remaining seconds; otherwise it is the total duration. Example: a duration of 200000 ms and
     * a position of 65000 ms give -(135000) / 1000 = -135; integer division truncates toward zero,
     * so 135999 ms left also shows -135.
     */
    public final void updateRemainingTime() {
        PlaybackView view = (PlaybackView) this.view;
        if (view != null) {
            if (qr.u("pref_display_remaining_time", true)) {
                view.setTime(-(AppUtils.getPlaybackDuration() - AppUtils.getPlaybackPosition()) / 1000);
            } else {
                view.setTime(AppUtils.getPlaybackDuration() / 1000);
            }
        }
    }

    public final void updateSampleRate() {
        PlaybackView view = (PlaybackView) this.view;
        if (view != null) {
            MusicBinder binder = ServiceBinder.musicBinder;
            // Falls back to 0 when there is no binder or no service.
            view.setSampleRate(binder != null && binder.getService() != null ? ServiceBinder.musicBinder.getService().sampleRate : 0);
        }
    }

    public final void updateSampleRateAndBitrate() {
        final PlaybackView view = (PlaybackView) this.view;
        if (view != null) {
            MusicBinder binder = ServiceBinder.musicBinder;
            view.setSampleRate(binder != null && binder.getService() != null ? ServiceBinder.musicBinder.getService().sampleRate : 0);
            MusicBinder binder1 = ServiceBinder.musicBinder;
            view.setBitrate(binder1 != null && binder1.getService() != null ? ServiceBinder.musicBinder.getService().bitrate : 0);
        }
    }

    public final void refreshAllViews() {
        final PlaybackView view = (PlaybackView) this.view;

        if (view != null) {
            view.setNowPlaying(AppUtils.getNowPlaying());
            // The queue index is zero-based, so adding 1 gives a one-based display: index 0 in a
            // 12-song queue shows as 1 of 12.
            view.setQueuePosition(AppUtils.getCurrentQueueIndex() + 1, AppUtils.getQueue().size());
            // Position comes in ms and the view takes whole seconds.
            view.setPosition(AppUtils.getPlaybackPosition() / 1000);
            updateRemainingTime();
        }
    }

    public final void bind(PlaybackView view) {
        // The view must be attached first, because every update call below reads this.view and
        // does nothing while it is null.
        attachView(view);

        // initialize the view
        refreshAllViews();
        updateSampleRateAndBitrate();
        updatePlayState();
        updateSampleRate();

        // PlaybackEvents is created on first use and shared through its static instance field.
        if (PlaybackEvents.instance == null) {
            PlaybackEvents.instance = new PlaybackEvents(15);
        }
        Observable mediaEvents = (Observable) PlaybackEvents.instance.mediaEvents;
        Scheduler io = Schedulers.io;
        Validation.requireNonNull("scheduler is null", io);
        // Events are subscribed on the io scheduler and delivered on the main thread, so view
        // calls run on the UI thread.
        Observable mediaUpdates = new SubscribeOn(mediaEvents, io).observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver mediaObserver = new ConsumerObserver(
                new android.support.design.widget.a_2(14, view), new ErrorLogger(13));
        // Each observer is also added to the presenter's CompositeDisposable, so all subscriptions
        // can be disposed together.
        mediaUpdates.subscribe(mediaObserver);
        ((CompositeDisposable) disposables).add(mediaObserver);

        // listen for position updates
        if (PlaybackEvents.instance == null) {
            PlaybackEvents.instance = new PlaybackEvents(15);
        }
        Observable positionEvents = (Observable) PlaybackEvents.instance.positionEvents;
        Observable positionUpdates = new SubscribeOn(positionEvents, io).observeOn(AndroidSchedulers.mainThread());
        // The type 0 handler turns each position value in ms into a whole-second view update.
        ConsumerObserver positionObserver = new ConsumerObserver(new ServiceEventHandler(this, 0), new ErrorLogger(14));
        positionUpdates.subscribe(positionObserver);
        ((CompositeDisposable) disposables).add(positionObserver);

        // tick every 500 ms
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler computation = Schedulers.computation;
        Validation.requireNonNull("unit is null", unit);
        Validation.requireNonNull("scheduler is null", computation);
        // The initial delay and the period are both 500 ms; Math.max clamps any negative value to
        // 0.
        Interval interval = new Interval(Math.max(0L, 500L), Math.max(0L, 500L), unit, computation);
        Observable ticks = new IntervalObservable(interval).observeOn(AndroidSchedulers.mainThread());
        // The type 1 handler makes the time display blink while paused.
        ConsumerObserver tickObserver = new ConsumerObserver(new ServiceEventHandler(this, 1), new ErrorLogger(15));
        ticks.subscribe(tickObserver);
        ((CompositeDisposable) disposables).add(tickObserver);

        // listen for changes to all the data
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlabex.bmplayer.metachanged");
        filter.addAction("com.lanlabex.bmplayer.queuechanged");
        filter.addAction("com.lanlabex.bmplayer.playstatechanged");
        filter.addAction("com.lanlabex.bmplayer.shufflechanged");
        filter.addAction("com.lanlabex.bmplayer.repeatchanged");

        // Including serviceconnected lets the type 2 handler refresh every part of the view on
        // that action.
        filter.addAction("com.lanlabex.bmplayer.serviceconnected");

        // Broadcasts to the app context that match these six actions reach the type 2 handler on
        // the main thread.
        Observable serviceEvents = Broadcasts.observe(BMPApplication.getAppContext(), filter)
                .bufferSize(5)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver serviceObserver = new ConsumerObserver(new ServiceEventHandler(this, 2), new ErrorLogger(16));
        serviceEvents.subscribe(serviceObserver);
        ((CompositeDisposable) disposables).add(serviceObserver);
    }

    /**
     * Status 0 starts a seek by capturing the baseline. Other statuses move the position relative
     * to that baseline by heldTime, the time held in ms, scaled: 3000 gives 30000; 8000 gives
     * 50000 + 3000 * 40 = 170000. A negative status always seeks.
     */
    public final void seekBackward(final int status, final long heldTime) {
        // Start seek
        if (status == 0) {
            // A status of 0 records the start position and resets the throttle, but it issues no
            // seek.
            seekBaseline = AppUtils.getPlaybackPosition();
            lastSeekOffset = 0;
        } else {
            // Time after the first 5 seconds is weighted 4x
            long offset;
            if (heldTime < 5000) {
                offset = heldTime * 10;
            } else {
                offset = 5000 * 10 + (heldTime - 5000) * 40;
            }

            // The target is computed from the fixed baseline, not from the current position, so
            // each call's offset covers the whole hold so far.
            long nextPosition = seekBaseline - offset;
            // Example: a baseline of 10000 and an offset of 30000 give -20000. If the duration
            // read after rewindOrPrevious is 180000, the baseline becomes 190000 and the target
            // becomes 160000.
            if (nextPosition < 0) {
                // Jump to previous track
                AppUtils.rewindOrPrevious(false);
                long duration = AppUtils.getPlaybackDuration();
                seekBaseline += duration;
                nextPosition += duration;
            }

            // Seeks only when the offset has grown by more than 250 ms since the last seek. With
            // lastSeekOffset at 30000, a held time of 3020 gives an offset of 30200, a step of
            // 200, so no seek happens.
            if (offset - lastSeekOffset > 250
                    || status < 0) {
                AppUtils.seekTo(nextPosition);
                lastSeekOffset = offset;
            }
        }
    }

    /**
     * Same structure as seekBackward, moving forward instead. Status 0 captures the baseline;
     * other statuses seek with the same held-time scaling, so 6000 ms held gives 50000 + 1000 * 40
     * = 90000 ms.
     */
    public final void seekForward(int status, long heldTime) {
        if (status == 0) {
            seekBaseline = AppUtils.getPlaybackPosition();
            lastSeekOffset = 0;
        } else {
            // Time after the first 5 seconds is weighted 4x
            long offset;
            if (heldTime < 5000) {
                offset = heldTime * 10;
            } else {
                offset = 5000 * 10 + (heldTime - 5000) * 40;
            }

            long nextPosition = seekBaseline + offset;
            // The duration is read before sendUpdateMessage. Example: a baseline of 170000, a
            // duration of 180000 and an offset of 30000 give 200000; this wraps to 20000 and
            // shifts the baseline to -10000.
            long duration = AppUtils.getPlaybackDuration();
            if (nextPosition >= duration) {
                // Jump to next track
                AppUtils.sendUpdateMessage();
                seekBaseline -= duration;
                nextPosition -= duration;
            }

            // Same throttle as in seekBackward: more than 250 ms of new offset, or a negative
            // status, triggers the seek.
            if (offset - lastSeekOffset >
                    250
                    || status < 0) {
                AppUtils.seekTo(nextPosition);
                lastSeekOffset = offset;
            }
        }
    }

    public final void updatePlayState() {
        PlaybackView view = (PlaybackView) this.view;
        if (view != null) {
            boolean playing = AppUtils.isPlaying();
            view.setPlaying(playing);
        }
    }
}
