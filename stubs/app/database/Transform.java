// Stand-in for an RxJava error Consumer under another name.
package app.database;

public interface Transform extends functions.ValueConsumer {
}
