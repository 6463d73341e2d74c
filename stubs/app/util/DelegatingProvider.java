// Stand-in for Dagger DelegateFactory.
package app.util;

public final class DelegatingProvider implements InstanceProvider {
    public InstanceProvider delegate;

    /**
     * Unset delegate throws NullPointerException, not Dagger's IllegalStateException.
     */
    @Override
    public Object get() { return delegate.get(); }
}
