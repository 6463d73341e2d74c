package util;

import android.database.DatabaseUtils;

/** Where clauses built from a column prefix such as "_id=" and a value. */
public final class SqlClauses {
    private SqlClauses() {
    }

    /** "_id=" and "5" give _id='5', the value escaped as a string literal. */
    public static String whereId(String prefix, String id) {
        return prefix + DatabaseUtils.sqlEscapeString(id);
    }
}
