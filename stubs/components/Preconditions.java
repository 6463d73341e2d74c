// Stand-in for the Firebase Preconditions.checkNotNull.
package components;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
