// Stand-in for RxJava Consumer (obfuscated W3.d_2).
package W3;

public interface d_2 { void accept(Object value); }
