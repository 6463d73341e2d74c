// Stand-in for the UMP consent form provider.
package app.util;

public final class FormFactory implements InstanceProvider {
    public final InstanceProvider application;
    public final FormLoaderFactory loaderFactory;

    public FormFactory(InstanceProvider application, FormLoaderFactory loaderFactory) {
        this.application = application;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public Object get() { return loaderFactory.get(); }
}
