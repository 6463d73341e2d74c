// Stand-in for RxJava ObservableTransformer.
package reactive;

public interface Transformer {
    Stream apply(Stream stream);
}
