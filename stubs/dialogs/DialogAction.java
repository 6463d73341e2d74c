// Stand-in for material-dialogs DialogAction.
package dialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
