// Stand-in for a drawer callback (marker).
package drawer;

public interface DrawerCallback {
}
