// Stand-in for a material-dialogs button callback that closes the dialog.
package actions;

public final class DialogDismisser implements dialog.ButtonCallback {
    public final int kind;

    public DialogDismisser(int kind) { this.kind = kind; }

    public void onClick(dialogs.AppDialog dialog) { dialog.dismiss(); }
}
