/*
 * Subscribes a downstream observer to source in one of two ways, chosen by mode. Mode 0 wraps
 * downstream in an a4.f_2 with mapper cast to C1.g_2. Any other mode treats mapper as an o_2 and
 * hands it a ForwardingDisposable.
 */
package app.reactive.ops;

import Q3.o_2;

import java.util.Objects;

public final class ComposedObservable extends C1.g_2 {

    public final C1.g_2 source;
    public final Object mapper;
    public final int mode;

    public ComposedObservable(C1.g_2 source, Object mapper, int mode) {
        this.mode = mode;
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void E(Q3.a_2 downstream) {
        switch (mode) {
            case 0:
                source.D(new a4.f_2(downstream, 1, (C1.g_2) mapper));
                return;
            default: {
                ForwardingDisposable forwarder = new ForwardingDisposable(source, downstream);
                // Downstream receives the forwarder before mapper.b is given it.
                downstream.onSubscribe(forwarder);
                T3.b_2 subscription = ((o_2) mapper).b(forwarder);
                T3.c_2 target = forwarder.resource;
                Objects.requireNonNull(target);
                // The handle returned by b goes to X3.b_2.c together with the forwarder's
                // resource, the same T3.c_2 that the forwarder's dispose method disposes.
                X3.b_2.c(target, subscription);
            }
        }
    }
}
