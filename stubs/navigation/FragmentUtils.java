// Stand-in for the navigation helper: the outermost parent fragment.
package navigation;

import androidx.fragment.app.q_2;

public final class FragmentUtils {
    public static q_2 findRootFragment(q_2 fragment) {
        while (fragment.manager != null && fragment.manager.parent != null) fragment = fragment.manager.parent;
        return fragment;
    }
}
