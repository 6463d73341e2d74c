// Stand-in for RxJava Flowable.bufferSize().
package reactive;

public final class StreamDefaults {
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
}
