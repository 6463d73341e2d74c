/*
 * Receives the presenter's three event streams and turns them into view updates: eventType 0 takes
 * positions in ms, 1 takes periodic ticks, and any other value takes broadcast Intents. It reads
 * and writes the presenter's lastPosition and timeVisible fields to skip updates that would not
 * change the screen. For broadcasts it calls a different set of presenter refresh methods for each
 * action.
 */
package playback.service;

import android.content.Intent;

import core.AppPrefs;
import app.util.AppUtils;

import com.lanlabex.bmplayer.ui.views.PlaybackView;

import functions.EventConsumer;

/**
 * Handles position updates, periodic ticks and playback broadcasts
 * for the playback presenter.
 */
public final class ServiceEventHandler implements EventConsumer {
    public final int eventType;
    public final PlaybackPresenter presenter;

    public ServiceEventHandler(PlaybackPresenter presenter, int eventType) {
        this.eventType = eventType;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object item) {
        switch (this.eventType) {
            case 0:
                // The item must be a Long; any other type throws ClassCastException.
                final long position = (Long) item;

                // update position
                final long posSec = position / 1000;
                // A position only reaches the view when its whole-second value changes; 65400 ms
                // and 65900 ms both give 65, so the second update is skipped.
                if (posSec != presenter.lastPosition) {
                    PlaybackView view = (PlaybackView) presenter.view;
                    if (view != null) {
                        view.setPosition(posSec);

                        // update time left
                        if (AppPrefs.getInstance().getBoolean("pref_display_remaining_time", true)) {
                            // Remaining time is shown as a negative number: 65 s into a 200000 ms
                            // track sets 65 - 200 = -135.
                            view.setTime(posSec - AppUtils.getPlaybackDuration() / 1000);
                        }
                    }
                }
                // Stored even when no view is attached, so a view attached later gets its first
                // update at the next change of second.
                presenter.lastPosition = posSec;
                break;
            case 1:
                // While paused, each tick flips the time display, so it blinks.
                boolean timeVisible = AppUtils.isPlaying()
                        || !presenter.timeVisible;
                // The view is only touched when the value changes, but the field is always
                // written.
                if (timeVisible != presenter.timeVisible) {
                    PlaybackView view1 = (PlaybackView) presenter.view;
                    if (view1 != null) {
                        view1.setTimeVisible(timeVisible);
                    }
                }
                presenter.timeVisible = timeVisible;
                break;
            default:
                Intent intent = (Intent) item;
                final String action = intent.getAction();

                // Intents with no action are ignored.
                if (action != null) {
                    switch (action) {
                        case "com.lanlabex.bmplayer.serviceconnected":
                            // update everything when it connects
                            presenter.refreshAllViews();
                            presenter.updatePlayState();
                            presenter.updateSampleRateAndBitrate();
                            presenter.updateSampleRate();
                            break;
                        case "com.lanlabex.bmplayer.repeatchanged":
                            presenter.updateSampleRate();
                            break;
                        case "com.lanlabex.bmplayer.shufflechanged":
                            presenter.refreshAllViews();
                            presenter.updateSampleRateAndBitrate();
                            break;
                        case "com.lanlabex.bmplayer.queuechanged":
                            presenter.refreshAllViews();
                            break;
                        case "com.lanlabex.bmplayer.playstatechanged":
                            presenter.refreshAllViews();
                            presenter.updatePlayState();
                            break;
                        case "com.lanlabex.bmplayer.metachanged":
                            presenter.refreshAllViews();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
