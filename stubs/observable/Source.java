// Stand-in for RxJava ObservableSource.
package observable;

public interface Source {
    void subscribe(SourceObserver observer);
}
