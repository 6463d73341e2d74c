// Stand-in for SqlBrite's defaults: a logger and the identity transformer.
package app.data;

public final class CursorDefaults {
    public static final Mapper LOGGER = message -> {
        android.util.Log.d("CursorSource", String.valueOf(message));
        return message;
    };
    public static final app.functional.Function0Impl TRANSFORMER = new app.functional.Function0Impl();
}
