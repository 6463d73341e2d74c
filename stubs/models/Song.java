// Stand-in for the song type of the song-list callbacks; model.SongEntry implements it.
package models;

public interface Song {
}
