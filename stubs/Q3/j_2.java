// Stand-in for RxJava Observer.
package Q3;

public interface j_2 {
    void onSubscribe(T3.b_2 d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
