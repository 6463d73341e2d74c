package app.base;

/** A plain activity base. */
public class ActivityBase extends android.app.Activity {}
