// Stand-in for Dagger InstanceFactory.
package app.util;

public final class FixedProvider implements InstanceProvider {
    public final Object instance;

    /**
     * No null check, unlike Dagger's InstanceFactory.
     */
    public FixedProvider(Object instance) { this.instance = instance; }

    @Override
    public Object get() { return instance; }
}
