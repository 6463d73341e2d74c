package app.listeners;

/** A list row was selected: its position and item. */
public interface ItemSelectListener { void onItemSelected(int position, Object item); }
