// Stand-in for RxJava DisposableHelper.
package disposal;

public final class DisposableHelper {
    public static void setDisposable(emission.Emitter emitter, disposables.ActionDisposable disposable) {
        emitter.setDisposable(disposable);
    }
}
