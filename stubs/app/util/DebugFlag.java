// Stand-in for UMP debug flags.
package app.util;

public enum DebugFlag {
    GEO_OVERRIDE_EEA, GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES
}
