// Stand-in for RxJava Functions: e is ON_ERROR_MISSING, the app's one such consumer (Validation.ON_ERROR_MISSING).
package Y3;

import functions.ValueConsumer;

public final class c_2 {
    public static final ValueConsumer e = app.util3.Validation.ON_ERROR_MISSING;
}
