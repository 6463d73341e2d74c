package app.actions;

import java.util.Formatter;

/** A shared builder and the formatter that writes into it (main thread only). */
public final class StringUtils {
    public static final StringBuilder sharedBuilder = new StringBuilder();
    public static final Formatter formatter = new Formatter(sharedBuilder);
}
