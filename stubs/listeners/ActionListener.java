// Stand-in for a consumer role (RxJava Consumer) of the renamed library.
package listeners;

public interface ActionListener extends functions.ValueConsumer {
}
