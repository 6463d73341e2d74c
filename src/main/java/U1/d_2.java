/*
 * Holds four corner values plus a shared zero-size corner e. The fields do not follow parameter
 * order: a is top-left, d is top-right, b is bottom-left and c is bottom-right.
 */
package U1;

public final class d_2 {

    public static final g2.a_2 e = new g2.a_2(0.0F);

    public final g2.c_2 a;
    public final g2.c_2 b;
    public final g2.c_2 c;
    public final g2.c_2 d;

    public d_2(g2.c_2 topLeftCorner, g2.c_2 topRightCorner, g2.c_2 bottomLeftCorner, g2.c_2 bottomRightCorner) {
        this.a = topLeftCorner;
        this.b = bottomLeftCorner;
        this.c = bottomRightCorner;
        this.d = topRightCorner;
    }

}
