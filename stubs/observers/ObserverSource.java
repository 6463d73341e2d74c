// Stand-in for RxJava ObservableSource (marker).
package observers;

public interface ObserverSource {}
