// Stand-in for the adapter-item contract of the bundled adapter library (type, bind, holder).
package items;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;
import java.util.List;

public interface ItemViewType {
    int getViewType();
    void bind(y0_2 holder);
    default void bindPayloads(y0_2 holder, int position, List payloads) { bind(holder); }
    y0_2 createViewHolder(RecyclerView parent);
}
