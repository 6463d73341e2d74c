// Stand-in for the UMP bound instance type (marker).
package app.util;

public interface BoundInstance {
}
