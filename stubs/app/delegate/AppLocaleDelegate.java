// Stand-in for AppCompatDelegate's static per-app locale state.
package app.delegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AppLocaleDelegate extends ContextHolder {
    public static final SerialExecutor serialExecutor = new SerialExecutor(new SwitchingExecutor(0));
    /** Weak references to the live delegates; read by the sync on the executor's thread. */
    public static final List activeDelegates = new CopyOnWriteArrayList();
    public static locale.LocaleSet requestedLocales;
    public static boolean frameworkSyncChecked;
}
