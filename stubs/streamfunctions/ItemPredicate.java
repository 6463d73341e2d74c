// Stand-in for Lightweight-Stream-API Predicate.
package streamfunctions;

public interface ItemPredicate { boolean test(Object value); }
