// Stand-in for the UMP consent form loader provider. Consent is not required, so the loader only holds its providers.
package app.util;

public final class FormLoaderFactory implements InstanceProvider {
    public final InstanceProvider application, store, settings, loader, form, executor;

    public FormLoaderFactory(InstanceProvider application, InstanceProvider store, InstanceProvider settings, InstanceProvider loader, DelegatingProvider form, InstanceProvider executor) {
        this.application = application;
        this.store = store;
        this.settings = settings;
        this.loader = loader;
        this.form = form;
        this.executor = executor;
    }

    @Override
    public Object get() { return this; }
}
