package ui;

/** Told when a fade-out has finished and the view is hidden. */
public interface FadeCallback {
    void onFadedOut();
}
