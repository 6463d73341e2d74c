// Stand-in for Glide Util (obfuscated J3.h_2): the hex digits table.
package J3;

public final class h_2 { public static final char[] a = "0123456789abcdef".toCharArray(); }
