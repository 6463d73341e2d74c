// Stand-in for androidx DiffUtil.Diagonal: a x, b y, c size.
package androidx.recyclerview.widget;

public class m_2 {
    public final int a, b, c;

    public m_2(int x, int y, int size) {
        a = x;
        b = y;
        c = size;
    }
}
