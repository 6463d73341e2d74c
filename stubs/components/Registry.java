// Stand-in for a Firebase component registry.
package components;

public final class Registry {
}
