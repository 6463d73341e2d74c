// Stand-in for the multi-sheet event (action, sheet).
package g3;

public final class a_2 {
    public final int a;
    public final int b;

    public a_2(int action, int sheet) {
        this.a = action;
        this.b = sheet;
    }
}
