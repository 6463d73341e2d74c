// Stand-in for the UMP parent component: its providers.
package app.util;

public class ParentComponent {
    public Object applicationProvider;
    public Object storeProvider;
    public Object loaderProvider;
    public Object executorProvider;
    public Object handlerProvider;
}
