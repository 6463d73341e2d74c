// Stand-in for RxJava's CompositeDisposable.
package disposables;

public class CompositeDisposable extends DisposableGroup {
}
