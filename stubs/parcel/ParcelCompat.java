// Stand-in for the Play services parcel helper (version constant).
package parcel;

public final class ParcelCompat {
    public static final int VERSION = 1;
}
