// Stand-in for a UMP provider adapter: hands out its source's value.
package factories;

public final class ProviderAdapter implements app.util.InstanceProvider {
    public final int kind;
    public final app.util.InstanceProvider source;

    public ProviderAdapter(int kind, app.util.InstanceProvider source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() { return source.get(); }
}
