package app.callbacks;

/** Supplies the items a menu acts on. */
public interface SupplierCallback { Object call(); }
