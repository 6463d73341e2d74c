// Stand-in for a bundled library item with a flag (obfuscated s2.a_2).
package s2;

public class a_2 { public boolean c; }
