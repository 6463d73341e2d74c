// Stand-in for a library callback role (marker).
package callbacks;

public interface Callback {
}
