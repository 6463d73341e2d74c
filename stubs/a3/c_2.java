// Stand-in for a bundled library predicate interface (obfuscated a3.c_2).
package a3;

public interface c_2 { boolean test(Object value); }
