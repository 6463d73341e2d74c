/*
 * Returns the one stored value from both call and apply and ignores apply's argument. The
 * constructor stores a RuntimeException, which is returned and never thrown.
 */
package app.util3;

import functions.ValueMapper;

import java.util.concurrent.Callable;

public final class ConstantCallable implements Callable, ValueMapper {
    public final Object value;

    public ConstantCallable(RuntimeException runtimeException) {
        this.value = runtimeException;
    }

    @Override
    public final Object apply(Object obj) {
        return this.value;
    }

    @Override
    public final Object call() {
        return this.value;
    }
}
