// Stand-in for RxJava's Observable.just under another name.
package app.reactive;

public final class EventStream {
    public static Producer from(java.util.List list) {
        return new app.reactive.core.Observable(0, list);
    }
}
