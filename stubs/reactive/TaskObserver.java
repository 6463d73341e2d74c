// Stand-in for RxJava's SingleObserver.
package reactive;

public interface TaskObserver {
    void onSuccess(Object value);

    void onError(Throwable e);
}
