// Stand-in for an androidx recreate flag.
package recreate;

public final class RecreateFlags {
    public static int flag;
}
