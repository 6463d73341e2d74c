// Stand-in for androidx DiffUtil.Snake: start (a, b), end (c, d), e reverse.
package androidx.recyclerview.widget;

public class q_2 {
    public int a, b, c, d;
    public boolean e;

    /** Diagonal size. */
    public int a() { return Math.min(c - a, d - b); }
}
