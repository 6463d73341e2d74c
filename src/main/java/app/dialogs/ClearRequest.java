package app.dialogs;

/** A request from the include / exclude dialog to clear its rows. */
public final class ClearRequest {
    public final dialogs.AppDialog dialog;

    public ClearRequest(dialogs.AppDialog dialog) { this.dialog = dialog; }
}
