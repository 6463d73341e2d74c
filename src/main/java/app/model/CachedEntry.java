package app.model;

/** A chosen artwork source: its file path and type. */
public class CachedEntry {
    public String path;
    public int type;

    public CachedEntry(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
