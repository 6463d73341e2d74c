package batch;

import java.io.File;
import java.util.List;
import model.SongEntry;
import streamfunctions.ItemPredicate;

/** Kind 11 keeps groups (albums / artists) that hold items; kind 12 keeps songs whose file exists. */
public final class ItemFilter implements ItemPredicate {
    public final int kind;

    public ItemFilter(int kind) { this.kind = kind; }

    @Override
    public boolean test(Object o) {
        if (kind == 11) return o instanceof app.model.ItemGroup ? !((app.model.ItemGroup) o).items.isEmpty() : ((app.model.ItemSet) o).count > 0;
        return new File(((SongEntry) o).path).exists();
    }
}
