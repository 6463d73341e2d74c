// Stand-in for an RxJava Observable (the members this app calls).
package reactive;

public abstract class Stream {
    public abstract void subscribe(emission.Emitter observer);
}
