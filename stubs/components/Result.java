// Stand-in for a Play services call result (marker).
package components;

public interface Result {
}
