package actions;

/** The app's settings under a second name: the same store as app.actions.SettingsManager. */
public final class SettingsManager extends app.actions.SettingsManager {
    SettingsManager() {
        super(getPreferences());
    }
}
