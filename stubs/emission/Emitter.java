// Stand-in for RxJava ObservableEmitter.
package emission;

public interface Emitter {
    void onNext(Object value);
    void onError(Throwable error);
    void onComplete();
    void setDisposable(disposables.ActionDisposable disposable);
}
