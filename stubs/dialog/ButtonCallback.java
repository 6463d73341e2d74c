// Stand-in for material-dialogs SingleButtonCallback.
package dialog;

public interface ButtonCallback { void onClick(dialogs.AppDialog dialog); }
