package model;

/** A collection (album, artist, genre) whose songs can be loaded. */
public interface SongCollection {
    sources.SongSource getSongs();
}
