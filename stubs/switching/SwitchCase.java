// Stand-in for a one-int constant holder.
package switching;

public final class SwitchCase {
    public final int value;

    public SwitchCase(int value) {
        this.value = value;
    }
}
