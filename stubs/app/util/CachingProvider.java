// Stand-in for Dagger DoubleCheck: computes once, then returns the cached value.
package app.util;

public final class CachingProvider implements InstanceProvider {
    public InstanceProvider source;
    public Object value;

    public CachingProvider(InstanceProvider source) { this.source = source; }

    public static InstanceProvider wrap(InstanceProvider source) {
        return source instanceof CachingProvider ? source : new CachingProvider(source);
    }

    /**
     * Locks on every call; Dagger locks only until the value is set.
     */
    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
