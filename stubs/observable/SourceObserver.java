// Stand-in for RxJava Observer (same role as Q3.j_2).
package observable;

public interface SourceObserver extends Q3.j_2 {
}
