package app.model;

import java.util.function.Predicate;

/** Kind 3 passes an artist, kind 5 a genre, not yet in the group. */
public final class GroupAction implements Predicate<Object> {
    public final int kind;
    public final AlbumGroup group;

    public GroupAction(int kind, AlbumGroup group) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public boolean test(Object o) {
        return kind == 3 ? !group.artists.contains(o) : !group.genres.contains(o);
    }
}
