package playlist;

/** A playlist row and the section (with its list) it belongs to. */
public final class PlaylistItem {
    public final Parent parent;

    public PlaylistItem(Parent parent) { this.parent = parent; }

    public static final class Parent {
        public final list.ItemList list;

        public Parent(list.ItemList list) { this.list = list; }
    }
}
