// Stand-in for an injected Application provider.
package provider;

public interface ApplicationProvider {
    Object get();
}
