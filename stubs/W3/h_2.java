// Stand-in for RxJava Predicate (obfuscated W3.h_2).
package W3;

public interface h_2 { boolean test(Object value); }
