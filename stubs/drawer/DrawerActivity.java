// Stand-in for the drawer host activity role (marker).
package drawer;

public interface DrawerActivity {
}
