// Stand-in for an RxJava Action.
package functional;

public interface ActionCallback { void run(); }
