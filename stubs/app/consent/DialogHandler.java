// Stand-in for an unknown dialog handler type (marker).
package app.consent;

public interface DialogHandler {
}
