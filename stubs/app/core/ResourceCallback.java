// Stand-in for Kotlin's Intrinsics (null checks and equality).
package app.core;

public final class ResourceCallback {
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
