// Stand-in for a bundled library callback interface (obfuscated n2.a_2).
package n2;

public interface a_2 { void d(); }
