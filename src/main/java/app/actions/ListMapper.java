/*
 * Maps one input to one output, with the transformation chosen by the mode given at construction.
 * The options are copying a list into a new ArrayList, wrapping a regrouped list in an
 * EventStream, or building a record from a Cursor row. Other modes list the songs of a set or
 * group, sort a song list in place by several keys, or join several lists into one. The sorting
 * modes rely on Collections.sort being stable: each pass runs after the keys it should break ties
 * for, so the last comparator applied is the primary key.
 */
package app.actions;

import android.database.Cursor;

import app.functions.Mapper;
import app.iteration.ArrayIterator;
import app.model.GroupRecord;
import app.model.ItemGroup;
import app.model.ItemSet;
import app.model.ListRecord;
import model.SongEntry;
import app.reactive.EventStream;
import app.sorting.FieldComparator;
import app.stream.ItemStream;
import app.stream.OptionalValue;
import app.util.LocaleUtils;
import app.util2.UiHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListMapper implements Mapper {
    /**
     * Codes above 18 and negative codes take the default branch, which expects an Object[].
     */
    public final int mode;

    public ListMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The copy is shallow: the list is new, so later changes to either list do not
                // affect the other, but the elements are the same objects.
                return new ArrayList((List) obj);
            case 1:
                return EventStream.from(UiHelpers.mergeByKey((List) obj));
            case 2:
                return new ArrayList((List) obj);
            case 3:
                return EventStream.from(UiHelpers.groupByName((List) obj));
            case 4:
                return new ArrayList((List) obj);
            case 5:
                return new ArrayList((List) obj);
            case 6:
                return new ArrayList((List) obj);
            case 7:
                return new SongEntry((Cursor) obj);
            case 8:
                return new ArrayList((List) obj);
            case 9:
                return new ListRecord((Cursor) obj);
            case 10:
                return new ListRecord((Cursor) obj);
            case 11:
                return new GroupRecord((Cursor) obj);
            case 12:
                return new ArrayList((List) obj);
            case 13:
                List list = (List) obj;
                // Sorted in place and the same list is returned. The final pass, by artist name,
                // is the primary key; ties fall back to album name, then to the FieldComparator
                // keys in reverse order of application.
                Collections.sort(list, new FieldComparator(27));
                Collections.sort(list, new FieldComparator(28));
                Collections.sort(list, new FieldComparator(29));
                Collections.sort(list, new ItemComparator(0));
                Collections.sort(list, new ItemComparator(1));
                return list;
            case 14:
                return UiHelpers.transformList((List) obj);
            case 15:
                return LocaleUtils.songsOfSet((ItemSet) obj).toList();
            case 16:
                return LocaleUtils.songsOfGroup((ItemGroup) obj).toList();
            case 17:
                List list2 = (List) obj;
                // After these four passes the list is ordered by album name, then disc, then
                // track, with the reversed year comparison as the last tie-breaker.
                Collections.sort(list2, new ItemComparator(5));
                Collections.sort(list2, new ItemComparator(6));
                Collections.sort(list2, new ItemComparator(7));
                Collections.sort(list2, new ItemComparator(8));
                return list2;
            case 18:
                List list3 = (List) obj;
                // Ends up ordered by disc, then by track within a disc, with the reversed year
                // comparison breaking remaining ties.
                Collections.sort(list3, new ItemComparator(2));
                Collections.sort(list3, new ItemComparator(3));
                Collections.sort(list3, new ItemComparator(4));
                return list3;
            default:
                // joins the lists mapped from the array elements into a single list
                Object[] arrays = (Object[]) obj;
                // A null array throws here, before any element is mapped.
                Objects.requireNonNull(arrays);
                int length = arrays.length;
                Object joined = null;
                boolean found = false;
                // Each array element is mapped by MultiFunction(22); the mapped values must be
                // lists, since they are cast to List when joined. An empty array yields an empty
                // stream.
                ItemStream stream = (length == 0 ? ItemStream.of(Collections.emptyList())
                        : new ItemStream(null, new ArrayIterator(arrays))).map(new MultiFunction(22));
                while (true) {
                    Iterator it = stream.iterator;
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // The first value is kept without copying; each later one produces a new
                    // ArrayList holding everything so far followed by it. For [a,b], [c] and
                    // [d,e], two new lists are built and the result is [a,b,c,d,e].
                    if (!found) {
                        joined = next;
                        found = true;
                        continue;
                    }
                    List first = (List) joined;
                    List second = (List) next;
                    ArrayList combined = new ArrayList();
                    combined.addAll(first);
                    combined.addAll(second);
                    joined = combined;
                }
                // With no elements, or when the single mapped value is null, the empty-list
                // fallback is returned.
                OptionalValue optional = found ? new OptionalValue(joined) : OptionalValue.EMPTY;
                Object fallback = Collections.emptyList();
                Object value = optional.value;
                return (List) (value != null ? value : fallback);
        }
    }
}
