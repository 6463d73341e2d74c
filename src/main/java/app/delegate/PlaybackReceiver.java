/*
 * Turns a playback broadcast into a DashClock update: reads the track and artist extras, fills the
 * service's ExtensionData, and publishes it.
 */
package app.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlabex.bmplayer.services.DashClockService;

import dashclock.ExtensionData;

/** Kind 8: publishes what is playing to DashClock from the service's broadcasts; hidden when not playing. */
public final class PlaybackReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public PlaybackReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // target must be the DashClockService, and kind is not read.
        DashClockService service = (DashClockService) target;
        ExtensionData data = service.extensionData;
        String track = intent.getStringExtra("track");
        String artist = intent.getStringExtra("artist");
        // A missing "playing" extra counts as not playing, and a null track hides the extension
        // even during playback.
        data.visible = intent.getBooleanExtra("playing", false) && track != null;
        data.icon = android.R.drawable.ic_media_play;
        data.status = track;
        data.expandedTitle = track;
        data.expandedBody = artist;
        // A null artist still gives text such as "Song - null", because string concatenation
        // writes null as text.
        data.contentDescription = track + " - " + artist;
        data.clickIntent = service.launchMusicPlayer;
        // Keeps the service's started flag equal to whether the extension is shown.
        service.started = data.visible;
        service.publishUpdate(data);
    }
}
