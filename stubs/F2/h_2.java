// Stand-in for a bundled library item with a flag (obfuscated F2.h_2).
package F2;

public class h_2 { public boolean c; }
