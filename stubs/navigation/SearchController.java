// Stand-in for the navigation root's search hook.
package navigation;

public interface SearchController {
    void onSearchExpanded();
}
