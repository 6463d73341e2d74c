/*
 * Holds one int fixed at construction, exposed through c1.c_2.
 */
package app.ui.actions;

public final class ValueHolder implements c1.c_2 {

    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
