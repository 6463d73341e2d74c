// Stand-in for a UMP provider role.
package app.util;

public interface ValueProvider {
    Object provide();
}
