// Stand-in for a ListUpdateCallback that is reset before each diff is dispatched to it.
package drawable.state;

public interface UpdateListener extends androidx.recyclerview.widget.ListUpdateCallback {
    void reset();
}
