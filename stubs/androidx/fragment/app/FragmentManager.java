// Stand-in for androidx FragmentManager: attaches fragment views to their container views and keeps a back stack.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    public final Activity activity;
    /** The fragment whose view holds the containers, or null for the activity. */
    public final q_2 parent;
    public final ArrayList<q_2> added = new ArrayList<>();
    public final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    /** The highest state the fragments may reach (7 resumed). */
    int state = 1;

    public FragmentManager(Activity activity, q_2 parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    public q_2 findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        return null;
    }

    public q_2 findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).containerId == id) return added.get(i);
        return null;
    }

    public int getBackStackEntryCount() { return backStack.size(); }

    void execute(FragmentTransaction t) {
        for (int i = 0; i < t.ops.size(); i++) {
            Object[] op = t.ops.get(i);
            int cmd = (Integer) op[0];
            q_2 f = (q_2) op[2];
            if (cmd == 2) {
                // The replaced fragments are kept with the op, so popping the op brings them back.
                ArrayList<q_2> replaced = new ArrayList<>();
                for (q_2 old : new ArrayList<>(added)) if (old.containerId == (Integer) op[1]) { detach(old); replaced.add(old); }
                t.ops.set(i, op = new Object[]{cmd, op[1], f, op[3], replaced});
            }
            if (cmd == 3) detach(f); else attach(f, (Integer) op[1], (String) op[3]);
        }
        if (t.addToBackStack) backStack.add(t);
    }

    /** Reverses the newest back-stack transaction; false when the stack is empty. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) return false;
        FragmentTransaction t = backStack.remove(backStack.size() - 1);
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            Object[] op = t.ops.get(i);
            int cmd = (Integer) op[0];
            q_2 f = (q_2) op[2];
            if (cmd == 3) attach(f, f.containerId, f.tag);
            else detach(f);
            if (cmd == 2) for (Object old : (ArrayList) op[4]) attach((q_2) old, ((q_2) old).containerId, ((q_2) old).tag);
        }
        return true;
    }

    public void popBackStack() { popBackStackImmediate(); }

    /** The attached fragments as class, container, tag and arguments (what a recreated activity attaches again). */
    public ArrayList<android.os.Bundle> saveState() {
        ArrayList<android.os.Bundle> out = new ArrayList<>();
        for (q_2 f : added) {
            if (f.containerId == 0) continue;
            android.os.Bundle b = new android.os.Bundle();
            b.putString("class", f.getClass().getName());
            b.putInt("id", f.containerId);
            b.putString("tag", f.tag);
            b.putBundle("args", f.getArguments());
            out.add(b);
        }
        return out;
    }

    public void restoreState(ArrayList<android.os.Bundle> saved) {
        if (saved == null) return;
        for (android.os.Bundle b : saved) {
            if (findFragmentById(b.getInt("id")) != null) continue;
            try {
                q_2 f = (q_2) Class.forName(b.getString("class")).getDeclaredConstructor().newInstance();
                f.S0(b.getBundle("args"));
                attach(f, b.getInt("id"), b.getString("tag"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    ViewGroup container(int id) {
        View root = parent == null ? activity.getWindow().getDecorView() : parent.view;
        // Container 0: a fragment without a view container (a dialog fragment).
        return root == null || id == 0 ? null : (ViewGroup) root.findViewById(id);
    }

    void attach(q_2 f, int containerId, String tag) {
        f.manager = this;
        f.containerId = containerId;
        f.tag = tag;
        added.add(f);
        if (f.j < 1) {
            f.onAttach(activity);
            f.onCreate(null);
            f.j = 1;
        }
        ViewGroup container = container(containerId);
        f.view = f.onCreateView(LayoutInflater.from(activity), container, null);
        if (f.view != null) {
            if (container != null) container.addView(f.view);
            f.onViewCreated(f.view, null);
        }
        if (f.childManager != null) f.childManager.reattach();
        f.j = 5;
        if (state == 7) resume(f);
    }

    void detach(q_2 f) {
        if (!added.remove(f)) return;
        detachView(f);
    }

    /** Pauses the fragment and destroys its view and its children's; it stays created (state 1). */
    private void detachView(q_2 f) {
        if (f.j == 7) f.onPause();
        if (f.childManager != null) for (q_2 c : new ArrayList<>(f.childManager.added)) f.childManager.detachView(c);
        if (f.view != null) {
            f.onDestroyView();
            if (f.view.getParent() != null) ((ViewGroup) f.view.getParent()).removeView(f.view);
            f.view = null;
        }
        f.j = 1;
    }

    /** Rebuilds the child fragments' views after the parent's view was recreated. */
    private void reattach() {
        for (q_2 c : new ArrayList<>(added)) if (c.view == null) { added.remove(c); attach(c, c.containerId, c.tag); }
    }

    private void resume(q_2 f) {
        f.j = 7;
        f.onResume();
        if (f.childManager != null) f.childManager.dispatchState(7);
    }

    /** Hands an activity result to every attached fragment and their children. */
    public void dispatchActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        for (q_2 f : new ArrayList<>(added)) {
            f.onActivityResult(requestCode, resultCode, data);
            if (f.childManager != null) f.childManager.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    /** Called by the host as it resumes (7) or pauses (5). */
    public void dispatchState(int newState) {
        state = newState;
        for (q_2 f : new ArrayList<>(added)) {
            if (newState == 7 && f.j == 5) resume(f);
            else if (newState < 7 && f.j == 7) {
                f.j = 5;
                f.onPause();
                if (f.childManager != null) f.childManager.dispatchState(newState);
            }
        }
    }
}
