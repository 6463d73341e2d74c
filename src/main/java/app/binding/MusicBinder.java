/*
 * A binder that hands out the MusicService it was built with; getCurrentSong reads the service's
 * currentSong at the moment it is called.
 */
package app.binding;

import android.os.Binder;

import com.lanlabex.bmplayer.playback.MusicService;

/** MusicService's binder; published in ServiceBinder.musicBinder. */
public class MusicBinder extends Binder {
    public final MusicService service;

    public MusicBinder(MusicService service) { this.service = service; }

    public MusicService getService() { return service; }

    public model.SongEntry getCurrentSong() { return service.currentSong; }
}
