/*
 * Click handler for `QCircleActivity` chosen by `action`. Code 0 finishes the activity. Any other
 * code toggles playback, then redraws the play button from `AppUtils.isPlaying()`.
 */
package app.ui.helpers;

import app.util.AppUtils;

import android.view.View;

import com.lanlabex.bmplayer.ui.activities.QCircleActivity;

import app.actions.ServiceBinder;

public final class QCircleClickListener implements View.OnClickListener {

    public final int action;

    public final QCircleActivity activity;

    public QCircleClickListener(final QCircleActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                AppUtils.togglePlayback();
                // The redraw is skipped when the activity has no play button or no music binder is
                // connected. Playback is still toggled in those cases.
                if (this.activity.playButton != null) {
                    if (ServiceBinder.musicBinder != null) {
                        this.activity.showPlaying(AppUtils.isPlaying());
                    }
                }
                return;
        }
    }
}
