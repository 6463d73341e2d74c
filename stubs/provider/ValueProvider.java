// Stand-in for an injected value provider.
package provider;

public interface ValueProvider {
    Object get();
}
