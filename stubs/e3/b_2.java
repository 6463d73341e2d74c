// Stand-in for a bundled library callback interface (obfuscated e3.b_2).
package e3;

public interface b_2 { void a(); }
