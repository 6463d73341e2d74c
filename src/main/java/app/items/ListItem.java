package app.items;

/** A row of the drawer list. */
public interface ListItem {}
