// Stand-in for the UMP consent information component (marker).
package app.util;

public interface SourceComponent {
}
