// Stand-in for an RxJava Action run when a dialog is done.
package handlers;

public interface DoneAction extends callbacks.VoidCallback {}
