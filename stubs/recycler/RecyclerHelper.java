// Stand-in for a RecyclerView helper bound to a context and a recycler component.
package recycler;

import android.content.Context;

public final class RecyclerHelper {
    public final Context context;
    public final androidx.recyclerview.widget.G_2 component;

    public RecyclerHelper(Context context, androidx.recyclerview.widget.G_2 component) {
        this.context = context;
        this.component = component;
    }
}
