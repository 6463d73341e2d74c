// Stand-in for Aesthetic's Rx helpers: distinctToMainThread = distinctUntilChanged + observeOn(main).
package com.afollestad.aesthetic;

import functions.ValueMapper;

import java.util.Objects;

import observers.ConsumerObserver;

import rx.Observable;

public final class Rx {
    public static ValueMapper distinctToMainThread() {
        return upstream -> new Observable() {
            @Override
            protected void subscribeActual(ConsumerObserver o) {
                Object[] last = new Object[1];
                boolean[] any = new boolean[1];
                ConsumerObserver up = new ConsumerObserver(v -> {
                    if (!any[0] || !Objects.equals(last[0], v)) {
                        any[0] = true;
                        last[0] = v;
                        o.onNext(v);
                    }
                }, e -> o.onError((Throwable) e));
                o.setCancel(up::dispose);
                ((Observable) upstream).subscribe(up);
            }
        }.observeOn(mainthread.AndroidSchedulers.mainThread());
    }
}
