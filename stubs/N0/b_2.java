// Stand-in for a bundled library wrapper holding one value (obfuscated N0.b_2).
package N0;

public class b_2 {
    public Object a;
    public b_2(Object a) { this.a = a; }
}
