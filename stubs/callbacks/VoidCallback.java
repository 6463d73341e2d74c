// Stand-in for an RxJava Action (run with no value).
package callbacks;

public interface VoidCallback { void run(); }
