// Stand-in for the drawer settings host role (marker).
package drawer;

public interface DrawerHost {
}
