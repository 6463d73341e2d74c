// Stand-in for an injected value provider.
package providers;

public interface ValueProvider {
    Object get();
}
