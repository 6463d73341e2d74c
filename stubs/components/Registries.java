// Stand-in for the Firebase default component registry.
package components;

public final class Registries {
    public static final Registry DEFAULT = new Registry();
}
