// Stand-in for Kotlin's PlatformImplementations (addSuppressed).
package app.platform;

public class Platform {
    public static final Platform IMPLEMENTATIONS = new Platform();

    public void addSuppressed(Throwable a, Throwable b) {
        a.addSuppressed(b);
    }
}
