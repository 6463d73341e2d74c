// Stand-in for androidx FragmentTransaction: add / replace / remove, optionally on the back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    final FragmentManager manager;
    /** Ops: {cmd, containerId, fragment, tag}; cmd 1 add, 2 replace, 3 remove. */
    final ArrayList<Object[]> ops = new ArrayList<>();
    String backStackName;
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) { this.manager = manager; }

    public FragmentTransaction add(int containerId, q_2 fragment) { return add(containerId, fragment, null); }

    public FragmentTransaction add(int containerId, q_2 fragment, String tag) {
        ops.add(new Object[]{1, containerId, fragment, tag});
        return this;
    }

    public FragmentTransaction replace(int containerId, q_2 fragment, String tag) {
        ops.add(new Object[]{2, containerId, fragment, tag});
        return this;
    }

    public FragmentTransaction remove(q_2 fragment) {
        ops.add(new Object[]{3, fragment.containerId, fragment, fragment.tag});
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        backStackName = name;
        return this;
    }

    public int commit() {
        // This runs the ops at once, like commitNow, while FragmentTransaction.commit schedules
        // them and returns the back stack id, or a negative number when not added to the back
        // stack.
        manager.execute(this);
        return 0;
    }
}
