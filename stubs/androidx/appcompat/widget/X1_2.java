// Stand-in for the UMP consent component (obfuscated name): its providers.
package androidx.appcompat.widget;

public final class X1_2 {
    public final int kind;
    public Object j, k, l, m, n, o, p;

    public X1_2(int kind) { this.kind = kind; }
}
