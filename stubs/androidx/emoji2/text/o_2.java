// Stand-in for a merged androidx class; kind 1 is RxJava Functions.EMPTY_RUNNABLE (does nothing when run).
package androidx.emoji2.text;

public final class o_2 implements Runnable, W3.a_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
