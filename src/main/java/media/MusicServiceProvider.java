package media;

/** Something that can hand out the bound music service. */
public interface MusicServiceProvider {
    com.lanlabex.bmplayer.playback.MusicService getService();
}
