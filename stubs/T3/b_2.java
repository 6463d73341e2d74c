// Stand-in for RxJava Disposable.
package T3;

public interface b_2 {
    void dispose();

    boolean isDisposed();
}
