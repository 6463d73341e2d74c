// Stand-in for a Firebase provider over a registry.
package components;

public final class RegistryProvider {
    public final Registry registry;

    public RegistryProvider(Registry registry) { this.registry = registry; }
}
