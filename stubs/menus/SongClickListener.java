// Stand-in for the song-click result listener: receives the message when nothing could be played.
package menus;

public interface SongClickListener extends functions.ValueConsumer {
}
