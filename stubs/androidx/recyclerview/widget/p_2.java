// Stand-in for androidx DiffUtil.Range: a old start, b old end, c new start, d new end.
package androidx.recyclerview.widget;

public class p_2 {
    public int a, b, c, d;

    /** New size. */
    public int a() { return d - c; }

    /** Old size. */
    public int b() { return b - a; }
}
