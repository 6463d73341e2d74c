package host;

/** Marker for activities that route back presses to handlers. */
public interface BackPressedHost {}
