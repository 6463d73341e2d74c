// Stand-in for a UMP requirement constant.
package app.util;

public enum Requirement {
    DEFAULT
}
