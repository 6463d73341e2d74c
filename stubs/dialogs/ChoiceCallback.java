// Stand-in for a material-dialogs single-choice callback (the chosen mode).
package dialogs;

public interface ChoiceCallback { void applyThemeForMode(int mode); }
