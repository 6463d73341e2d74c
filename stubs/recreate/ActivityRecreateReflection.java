// Stand-in for androidx ActivityRecreator's reflected members (null where the platform lacks them).
package recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreateReflection {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class activityThreadClass = find("android.app.ActivityThread");
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method performStopMethod = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacyMethod = method("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * Fixed at null here, unlike androidx's ActivityRecreator, which looks this method up on
     * ActivityThread for API 26 and 27.
     */
    public static final Method requestRelaunchMethod = null;

    static Class find(String name) {
        try { return Class.forName(name); } catch (Throwable t) { return null; }
    }

    static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) { return null; }
    }

    static Method method(String name, Class... types) {
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) { return null; }
    }
}
