// Stand-in for androidx ObjectsCompat.equals (second name).
package compat;

import java.util.Objects;

public final class ObjectUtils {
    public static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }
}
