package app.model;

/** A source whose artwork the picker chooses: keyed like model.KeyedItem, loading its candidate files. */
public interface TrackSource extends model.KeyedItem, model.DataSource {
    default String id() {
        return getKey();
    }
}
