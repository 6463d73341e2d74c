// Stand-in for a material-dialogs MaterialDialog built from the builder: the same dialog as AppDialog.
package dialogs;

public class InfoDialog extends AppDialog {
    public InfoDialog(DialogBuilder builder) {
        super(builder);
    }
}
