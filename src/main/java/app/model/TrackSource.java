package app.model;

/** A source whose artwork the picker chooses: keyed like model.KeyedItem, loading its candidate files. */
public interface TrackSource extends model.KeyedItem, model.DataSource {
    default String id() {
        return getKey();
    }

    /** Its folder: a chosen file under it replaces the one chosen before. */
    default String rootPath() {
        return new java.io.File(getArtworkPath()).getParent();
    }
}
