// Stand-in for appcompat CascadingMenuPopup's delayed hover action: closes the menu shown after
// the hovered one, then opens the hovered item's submenu.
package androidx.appcompat.view.menu;

public final class g_2 implements Runnable {
    public final Object owner;
    public final h_2 next;
    public final q_2 item;
    public final o_2 menu;

    public g_2(Object owner, h_2 next, q_2 item, o_2 menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) next.b.close();
        if (item.isEnabled() && item.hasSubMenu()) menu.performItemAction(item, 4);
    }
}
