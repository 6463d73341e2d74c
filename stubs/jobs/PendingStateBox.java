// Stand-in for kotlinx IncompleteStateBox (a completed value that is itself an Incomplete).
package jobs;

public final class PendingStateBox {
    public final PendingState state;

    public PendingStateBox(PendingState state) {
        this.state = state;
    }
}
