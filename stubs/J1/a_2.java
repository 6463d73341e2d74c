// Stand-in for Play services SignInOptions (b = the default options).
package J1;

public final class a_2 {
    public static final a_2 b = new a_2();
}
