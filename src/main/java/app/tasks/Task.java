package app.tasks;

/** A follow-up step run after an artwork load. */
public interface Task {
    void execute();
}
