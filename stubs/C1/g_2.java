// Stand-in for RxJava Completable.
package C1;

public abstract class g_2 {
    /** subscribe */
    public final void D(Q3.a_2 observer) {
        E(observer);
    }

    /** subscribeActual */
    public abstract void E(Q3.a_2 observer);
}
