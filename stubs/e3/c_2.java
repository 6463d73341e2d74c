// Stand-in for a drag-and-drop move listener (obfuscated e3.c_2): an item moved from one position to another.
package e3;

public interface c_2 { void b(int from, int to); }
