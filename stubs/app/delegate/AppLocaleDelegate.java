// Stand-in for AppCompatDelegate's static per-app locale state.
package app.delegate;

import java.util.ArrayList;

public abstract class AppLocaleDelegate extends ContextHolder {
    public static final SerialExecutor serialExecutor = new SerialExecutor(new SwitchingExecutor(0));
    public static final ArrayList activeDelegates = new ArrayList();
    public static locale.LocaleSet requestedLocales;
    public static boolean frameworkSyncChecked;
}
