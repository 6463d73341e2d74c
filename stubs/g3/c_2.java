// Stand-in for a bundled event-bus event (obfuscated g3.c_2): a type code and a value.
package g3;

public class c_2 {
    public int a;
    public float c;
    public c_2(int a, float c) { this.a = a; this.c = c; }
}
