// Stand-in for RxJava's Consumer (the one value / error consumer of this app).
package functions;

public interface ValueConsumer {
    void accept(Object value);
}
