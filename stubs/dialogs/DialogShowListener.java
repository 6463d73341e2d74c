// Stand-in for a material-dialogs button callback.
package dialogs;

public interface DialogShowListener {
    void onDialogShown(ActionDialog dialog);
}
