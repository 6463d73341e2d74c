package app.view;

/** The options a picker row is built with (the picker's item binder). */
public interface EntryOptions {}
