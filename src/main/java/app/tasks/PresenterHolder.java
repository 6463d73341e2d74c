package app.tasks;

/** A screen that holds its presenter (the queue screen). */
public class PresenterHolder {
    public Object presenter;
}
