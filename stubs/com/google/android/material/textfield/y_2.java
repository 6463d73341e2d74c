// Stand-in for a bundled lambda class (merged by kind): search-stream filters and mappers, and error loggers.
package com.google.android.material.textfield;

import android.util.Log;
import app.search.SearchMatch;
import model.Album;
import model.Artist;
import model.SongEntry;
import streamfunctions.ItemFunction;
import streamfunctions.ItemPredicate;

public final class y_2 implements ItemPredicate, ItemFunction, functions.ValueConsumer {
    public final int kind;

    public y_2(int kind) { this.kind = kind; }

    /** Kinds 15, 17 and 19 keep albums, artists and songs that have a name. */
    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 15: return ((Album) o).name != null;
            case 17: return ((Artist) o).name != null;
            default: return ((SongEntry) o).title != null;
        }
    }

    /** Kinds 14, 16 and 18 unwrap a scored match back to its item. */
    @Override
    public Object apply(Object o) { return ((SearchMatch) o).item; }

    /** Kinds 8 and 29: error consumers that log the failure. */
    @Override
    public void accept(Object error) { Log.e("BMPlayer", "load failed", (Throwable) error); }
}
