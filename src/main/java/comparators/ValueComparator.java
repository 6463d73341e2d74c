package comparators;

import java.io.File;
import java.util.Comparator;

/** Kind 26 compares cover files by size in bytes. */
public final class ValueComparator implements Comparator<Object> {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) a).length(), ((File) b).length());
    }
}
