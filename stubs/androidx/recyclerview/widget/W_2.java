// Stand-in for androidx RecyclerView.Adapter (obfuscated member names the app overrides and calls).
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class W_2 {
    /** The adapter's observers: every change rebinds the attached lists. */
    public static final class Notifier {
        public final List<RecyclerView> views = new ArrayList<>();
        public void b() { for (RecyclerView v : new ArrayList<>(views)) v.rebind(); }
        public void c(int from, int to) { b(); }
        public void d(int position, int count, Object payload) { b(); }
        public void e(int position, int count) { b(); }
        public void f(int position, int count) { b(); }
    }

    public final Notifier a = new Notifier();

    public abstract int a();
    public int c(int position) { return 0; }
    public abstract void h(y0_2 holder, int position);
    public void i(y0_2 holder, int position, List payloads) { h(holder, position); }
    public abstract y0_2 j(RecyclerView parent, int viewType);

    public final void notifyDataSetChanged() { a.b(); }

    /** notifyItemChanged. */
    public final void p(int position) { a.d(position, 1, null); }
}
