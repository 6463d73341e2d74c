// Stand-in for androidx ContextCompat's lock object.
package x;

public final class f_2 {
    public static final Object a = new Object();
}
