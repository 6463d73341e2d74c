/*
 * Holds shared instances built by number, plus null-safe equality, argument checks that throw on
 * failure, and duration formatting.
 */
package app.util3;

import stock.StockConsumer;
import stock.StockFunction;

import androidx.emoji2.text.o_2;

import android.content.Context;

import java.util.Locale;

public abstract class Validation {
    public static final StockFunction IDENTITY_FUNCTION = new StockFunction(1);
    public static final o_2 NO_OP_ACTION = new o_2(1);
    public static final StockConsumer ERROR_CONSUMER = new StockConsumer(1);
    public static final StockConsumer ERROR_HANDLER = new StockConsumer(2);
    public static final StockConsumer ON_ERROR_MISSING = new StockConsumer(7);
    public static final StockConsumer EMPTY_CONSUMER = new StockConsumer(9);

    /**
     * Null-safe equality: two nulls are equal, and otherwise obj1.equals decides.
     */
    public static boolean objectsEqual(Object obj1, Object obj2) {
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * The parameter name becomes the exception message.
     */
    public static void requireNonNull(String requiredParameter, Object object) {
        if (object == null) {
            throw new NullPointerException(requiredParameter);
        }
    }

    /**
     * Zero counts as invalid. For example, ("count", 0) throws with the message "count > 0
     * required but it was 0".
     */
    public static void requirePositive(String requiredParameter, int value) {
        if (value <= 0) {
            throw new IllegalArgumentException(requiredParameter + " > 0 required but it was " + value);
        }
    }

    /** Seconds as m:ss, or h:mm:ss from one hour up. */
    public static String formatDuration(Context context, long secs) {
        // For example, 3725 gives h 1, m 2, s 5 and the text "1:02:05", while 125 gives "2:05".
        long h = secs / 3600, m = secs % 3600 / 60, s = secs % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%d:%02d", m, s);
    }
}
