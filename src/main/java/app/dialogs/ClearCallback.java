package app.dialogs;

/** The include / exclude dialog's "clear all" button. */
public interface ClearCallback extends dialog.ButtonCallback {
    void clearIncludeExclude(ClearRequest request);

    @Override
    default void onClick(dialogs.AppDialog dialog) { clearIncludeExclude(new ClearRequest(dialog)); }
}
