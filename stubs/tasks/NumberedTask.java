// Stand-in for a numbered callable: returns its number.
package tasks;

import java.util.concurrent.Callable;

public final class NumberedTask implements Callable<Object> {
    public final int number;

    public NumberedTask(int number) { this.number = number; }

    @Override
    public Object call() { return number; }
}
