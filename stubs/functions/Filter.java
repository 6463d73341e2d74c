// Stand-in for RxJava Predicate.
package functions;

public interface Filter {
    boolean test(Object value);
}
