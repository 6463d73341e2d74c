/*
 * Maps a song list to UiHelpers.mergeByKey of that list; apply casts its argument to List.
 */
package mappers;

/** Kind 21: songs to their albums (UiHelpers.mergeByKey). */
public final class ListMapper implements functions.ValueMapper {
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    public Object apply(Object songs) {
        return app.util2.UiHelpers.mergeByKey((java.util.List) songs);
    }
}
