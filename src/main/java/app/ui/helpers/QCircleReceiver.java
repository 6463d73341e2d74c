/*
 * One receiver class with two roles chosen by `type`, reading and writing `QCircleActivity`'s
 * public fields. Type 0 follows the accessory cover event and stores its state in
 * `quickCoverState`. State 1 shows the activity over the lock screen; state 0 opens `MainActivity`
 * and finishes. Any other type handles the metachanged and playstatechanged broadcasts. It
 * refreshes the title, artist and play button from `ServiceBinder.musicBinder`.
 */
package app.ui.helpers;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.activities.QCircleActivity;

import app.actions.ServiceBinder;

public final class QCircleReceiver extends BroadcastReceiver {

    public final int type;

    public final QCircleActivity activity;

    public QCircleReceiver(final QCircleActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.type) {
            case 0:
                final String action = intent.getAction();
                if (action != null && "com.lge.android.intent.action.ACCESSORY_COVER_EVENT".equals(action)) {
                    Log.d("QCircleActivity", "ACTION_ACCESSORY_COVER_EVENT");
                    // A missing extra reads as 0, which takes the branch that opens `MainActivity`
                    // and finishes this activity.
                    this.activity.quickCoverState = intent.getIntExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0);
                    Log.d("QCircleActivity", "mQuickCoverState:" + this.activity.quickCoverState);
                    if (this.activity.quickCoverState == 1) {
                        final Window window = this.activity.getWindow();
                        if (window != null) {
                            // Show over the lock screen, fullscreen, with the screen kept on
                            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    } else if (this.activity.quickCoverState == 0) {
                        this.activity.startActivity(new Intent(this.activity.context, MainActivity.class));
                        this.activity.finish();
                    }
                }
                return;
            default:
                final String action1 = intent.getAction();
                // Actions other than the two checked below are ignored.
                if (action1 != null) {
                    if (action1.equals("com.lanlabex.bmplayer.metachanged")) {
                        if (this.activity.titleView != null && this.activity.artistView != null) {
                            // A missing binder or current song gives null, which leaves both text
                            // views empty instead of showing stale track details.
                            this.activity.titleView.setText((ServiceBinder.musicBinder != null && ServiceBinder.musicBinder.getCurrentSong() != null)
                                    ? ServiceBinder.musicBinder.getCurrentSong().getTitle() : null);
                            this.activity.artistView.setText((ServiceBinder.musicBinder != null && ServiceBinder.musicBinder.getCurrentSong() != null)
                                    ? ServiceBinder.musicBinder.getCurrentSong().getArtist() : null);
                        }
                        // Both broadcasts refresh the play button; only metachanged also rewrites
                        // the title and artist.
                        if (this.activity.playButton != null && ServiceBinder.musicBinder != null) {
                            this.activity.showPlaying(AppUtils.isPlaying());
                        }
                    } else if (action1.equals("com.lanlabex.bmplayer.playstatechanged")) {
                        if (this.activity.playButton != null && ServiceBinder.musicBinder != null) {
                            this.activity.showPlaying(AppUtils.isPlaying());
                        }
                    }
                }
                return;
        }
    }
}
