package list;

/** A list of items shown by an adapter; updateItem redraws one row. */
public class ItemList extends app.ui.ItemAdapter {
    public void updateItem(int position) { notifyDataSetChanged(); }
}
