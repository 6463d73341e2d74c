package app.menus;

import java.util.List;

/** Supplies the selected list (artists or albums) of a selection menu. */
public interface ListSupplier extends app.callbacks.SupplierCallback { List call(); }
