// Stand-in for material ShapeAppearanceModel: one corner size for all corners.
package g2;

public final class j_2 {
    public final c_2 corner;

    public j_2(c_2 corner) { this.corner = corner; }

    public j_2() { this(U1.d_2.e); }
}
