package app.adapters;

/** Called for each item of a list with its index. */
public interface IndexedCallback {
    void onItem(int index, Object item);
}
