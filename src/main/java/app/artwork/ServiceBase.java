/*
 * Base class for local RemoteService implementations, built with a null string and zero.
 */
package app.artwork;

public abstract class ServiceBase extends G1.a_2 implements RemoteService {

    public static final int defaultFlags = 0;
    protected ServiceBase() {
        super(null, 0);
    }

}
