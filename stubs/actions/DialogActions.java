// Stand-in for the sleep timer's singleton accessor under another name: getInstance() is app.actions.SleepTimer.instance.
package actions;

public abstract class DialogActions {
    public static DialogActions getInstance() { return app.actions.SleepTimer.instance; }
}
