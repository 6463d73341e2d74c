package app.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UiHelpers.transformList's steps: kind 24 keys a song by its id, kind 25 sorts the group entries by
 * key, kind 26 keeps the first song of a group (so a song listed twice is kept once).
 */
public final class KeyMapper implements app.collect.Finisher {
    public final int kind;

    public KeyMapper(int kind) {
        this.kind = kind;
    }

    public Object apply(Object o) {
        switch (kind) {
            case 24:
                return ((model.SongEntry) o).id;
            case 25:
                List<Map.Entry<Long, List>> entries = new ArrayList<>((List) o);
                entries.sort(Map.Entry.comparingByKey());
                return entries;
            default:
                return ((List) ((Map.Entry) o).getValue()).get(0);
        }
    }
}
