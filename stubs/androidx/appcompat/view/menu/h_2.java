// Stand-in for appcompat CascadingMenuPopup.CascadingMenuInfo (b = its menu).
package androidx.appcompat.view.menu;

public final class h_2 {
    public final o_2 b;

    public h_2(o_2 menu) { this.b = menu; }
}
