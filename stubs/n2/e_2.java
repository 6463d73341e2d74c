// Stand-in for a bundled library callback interface (obfuscated n2.e_2): a mapping function.
package n2;

public interface e_2 { Object apply(Object value); }
