// Stand-in for androidx FragmentContainer.
package app.host;

public interface ViewHost {
    boolean isDataReady();

    android.view.View findView(int id);
}
