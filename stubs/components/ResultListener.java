// Stand-in for a Play services result listener.
package components;

public interface ResultListener {
    void onResult(Result result);
}
