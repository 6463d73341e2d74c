// Stand-in for a predicate.
package functions;

public interface Condition {
    boolean test(Object value);
}
