// Stand-in for a bundled library item with a flag (obfuscated a3.i_2).
package a3;

public class i_2 { public boolean c; }
