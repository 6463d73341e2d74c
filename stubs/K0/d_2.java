// Stand-in for material-dialogs DialogAction.
package K0;

public enum d_2 { POSITIVE, NEUTRAL, NEGATIVE }
