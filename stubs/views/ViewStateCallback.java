// Stand-in for a view state callback.
package views;

public interface ViewStateCallback {
    void onStateChanged(int state);
}
