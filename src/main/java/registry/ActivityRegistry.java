package registry;

import java.lang.ref.WeakReference;

/** Holds the current main activity weakly. */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();
    public WeakReference activityRef;
}
