package controls;

/** A player screen that redraws its progress after a seek. */
public interface PlayerActions { void onProgressChanged(); }
