// Stand-in for material-dialogs ListCallback (the chosen index).
package dialog;

public interface ItemSelectionCallback { void onItemSelected(int which); }
