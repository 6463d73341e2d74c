// Stand-in for RxJava ObservableOnSubscribe.
package reactive;

public interface OnSubscribe {
    void subscribe(emission.Emitter emitter);
}
