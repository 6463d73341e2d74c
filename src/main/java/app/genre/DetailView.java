package app.genre;

/** The view a detail presenter shows into (a BaseDetailFragment). */
public interface DetailView {
}
