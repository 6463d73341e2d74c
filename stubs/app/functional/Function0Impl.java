// Stand-in for SqlBrite's QueryTransformer: the identity transform of a query stream.
package app.functional;

public class Function0Impl {
    public app.reactive.Producer apply(app.reactive.Producer upstream) {
        return upstream;
    }
}
