// Stand-in for Play services Preconditions.checkNotNull (the same check as compat.Checks).
package common;

public final class Checks {
    public static <T> T checkNotNull(T value) { return compat.Checks.checkNotNull(value); }
}
