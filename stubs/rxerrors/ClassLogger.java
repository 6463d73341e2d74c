// Stand-in for a per-class logger; mode 0 = Dalvik backend, 1 = plain JVM.
package rxerrors;

public final class ClassLogger {
    public final String tag;
    public final int mode;

    public ClassLogger(String tag, int mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
