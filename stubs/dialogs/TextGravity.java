// Stand-in for material-dialogs GravityEnum.
package dialogs;

public enum TextGravity {
    START, CENTER, END
}
