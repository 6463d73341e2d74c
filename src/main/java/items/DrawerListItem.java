package items;

/** A drawer row whose flags can be updated in place. */
public interface DrawerListItem extends app.items.ListItem, ItemViewType {}
