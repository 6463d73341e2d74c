// Stand-in for material RippleDrawableCompat (pre-Lollipop ripple mask): a shape drawable.
package e2;

public class b_2 extends g2.g_2 {
    public b_2(g2.j_2 shape) { super(shape); }
}
