package model;

/** The chosen artwork source as saved by the picker (same object as CachedEntry). */
public class SavedSource extends app.model.CachedEntry {
    public SavedSource(String path, int type) {
        super(path, type);
    }
}
