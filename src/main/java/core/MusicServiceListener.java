package core;

/** Marker for screens that react to the music service connection. */
public interface MusicServiceListener {}
