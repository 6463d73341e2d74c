/*
 * Abstract Service base that only defines a zero flags constant.
 */
package app.delegate;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
