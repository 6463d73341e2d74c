// Stand-in for material-dialogs MaterialDialog (the calls the colour chooser makes).
package dialogs;

public interface ActionDialog {
    void setActionText(DialogAction which, int textRes);

    void cancel();
}
