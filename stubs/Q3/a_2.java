// Stand-in for RxJava CompletableObserver.
package Q3;

public interface a_2 {
    void onSubscribe(T3.b_2 d);

    void onError(Throwable e);

    void onComplete();
}
