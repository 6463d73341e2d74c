// Stand-in for a bundled library callback interface (obfuscated O0.e_2).
package O0;

public interface e_2 { void a(); }
