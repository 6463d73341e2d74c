// Stand-in for RxJava EmptyDisposable.
package X3;

public enum c_2 implements T3.b_2 {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
