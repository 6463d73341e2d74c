// A result callback; it is a DoneAction so the dialog hub can run it when done.
package listeners;

public interface ResultCallback extends handlers.DoneAction {
}
